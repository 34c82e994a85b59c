package processing;

import camera.CameraInputInfo;

/** A surface handed to a processor, with its format and both camera inputs. */
public final class SurfaceOutput {
    public final Object surface;
    public final int format;
    public final CameraInputInfo primary;
    public final CameraInputInfo secondary;

    public SurfaceOutput(Object surface, int format, CameraInputInfo primary, CameraInputInfo secondary) {
        this.surface = surface;
        this.format = format;
        this.primary = primary;
        this.secondary = secondary;
    }
}
