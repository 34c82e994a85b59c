package camera;

/** What a surface's consumer asks of it: yuvRequested when it wants YUV input. */
public class SurfaceSpec {
    public final boolean yuvRequested;

    public SurfaceSpec(boolean yuvRequested) {
        this.yuvRequested = yuvRequested;
    }
}
