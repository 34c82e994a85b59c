package n0;

/** A surface handed to a processor, with its format and both camera inputs. */
public final class SurfaceOutput {
    public final Object surface;
    public final int format;
    public final z.h_2 primary;
    public final z.h_2 secondary;

    public SurfaceOutput(Object surface, int format, z.h_2 primary, z.h_2 secondary) {
        this.surface = surface;
        this.format = format;
        this.primary = primary;
        this.secondary = secondary;
    }
}
