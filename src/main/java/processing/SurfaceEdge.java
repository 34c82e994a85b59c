package processing;

import app.collect.Checks;

/**
 * A surface edge: its stream spec, whether it has a camera transform, its settable surface
 * and whether a consumer is linked.
 */
public final class SurfaceEdge {
    public final StreamSpec streamSpec;
    public final boolean hasCameraTransform;
    public final SettableSurface settableSurface = new SettableSurface();
    public boolean hasConsumer;
    public boolean closed;

    public SurfaceEdge(StreamSpec spec, boolean hasCameraTransform) {
        this.streamSpec = spec;
        this.hasCameraTransform = hasCameraTransform;
    }

    /** Checks that the edge is not closed. */
    public void checkNotClosed() {
        Checks.checkState("Edge is already closed.", !closed);
    }
}
