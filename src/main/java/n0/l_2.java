package n0;

import app.collect.Checks;

/**
 * A surface edge: its stream spec (g), whether it has a camera transform (c), its settable surface
 * (l), and whether a consumer is linked (j).
 */
public final class l_2 {
    public final StreamSpec g;
    public final boolean c;
    public final k_2 l = new k_2();
    public boolean j;
    public boolean closed;

    public l_2(StreamSpec spec, boolean hasCameraTransform) {
        this.g = spec;
        this.c = hasCameraTransform;
    }

    /** Checks that the edge is not closed. */
    public void a() {
        Checks.checkState("Edge is already closed.", !closed);
    }
}
