package imaging;

import f0.v0_2;

/** A deferrable surface was closed when it was needed; surface names it. */
public class SurfaceClosedException extends Exception {
    public final v0_2 surface;

    public SurfaceClosedException(String message, v0_2 surface) {
        super(message);
        this.surface = surface;
    }
}
