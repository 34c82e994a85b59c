package camera;

/** A request for a surface, with what its camera output can be. */
public class SurfaceRequestInfo {
    public final Capabilities capabilities;

    public SurfaceRequestInfo(Capabilities capabilities) {
        this.capabilities = capabilities;
    }

    /** What the requested output allows. */
    public static class Capabilities {
        public final boolean yuv;

        public Capabilities(boolean yuv) {
            this.yuv = yuv;
        }

        public boolean allowsYuv() {
            return yuv;
        }
    }
}
