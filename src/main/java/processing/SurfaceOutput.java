package processing;

/** A surface handed to a processor, with its format and both camera inputs. */
public final class SurfaceOutput {
    public final Object surface;
    public final int format;
    public final camera.CameraInputInfo primary;
    public final camera.CameraInputInfo secondary;

    public SurfaceOutput(Object surface, int format, camera.CameraInputInfo primary, camera.CameraInputInfo secondary) {
        this.surface = surface;
        this.format = format;
        this.primary = primary;
        this.secondary = secondary;
    }
}
