package processing;

/** Turns the edge's surface into the SurfaceOutput for the processor. */
public final class SurfaceOutputFunction implements app.util.Function {
    public final SurfaceEdge edge;
    public final SettableSurface surface;
    public final int format;
    public final camera.CameraInputInfo primary;
    public final camera.CameraInputInfo secondary;

    public SurfaceOutputFunction(SurfaceEdge edge, SettableSurface surface, int format, camera.CameraInputInfo primary, camera.CameraInputInfo secondary) {
        this.edge = edge;
        this.surface = surface;
        this.format = format;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object apply(Object surface) {
        futures.ListenableFuture output = new futures.ListenableFuture();
        output.set(new SurfaceOutput(surface, format, primary, secondary));
        return output;
    }
}
