package imaging;

import camera.DeferrableSurface;

/** A deferrable surface was closed when it was needed; surface names it. */
public class SurfaceClosedException extends Exception {
    public final DeferrableSurface surface;

    public SurfaceClosedException(String message, DeferrableSurface surface) {
        super(message);
        this.surface = surface;
    }
}
