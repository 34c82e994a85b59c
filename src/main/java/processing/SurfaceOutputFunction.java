/*
 * Holds one output's format and both camera inputs. apply wraps the surface passed to it in a
 * SurfaceOutput and returns that inside an already completed future.
 */
package processing;

import app.util.Function;

import camera.CameraInputInfo;

import futures.ListenableFuture;

/** Turns the edge's surface into the SurfaceOutput for the processor. */
public final class SurfaceOutputFunction implements Function {
    public final SurfaceEdge edge;
    public final SettableSurface surface;
    public final int format;
    public final CameraInputInfo primary;
    public final CameraInputInfo secondary;

    public SurfaceOutputFunction(SurfaceEdge edge, SettableSurface surface, int format, CameraInputInfo primary, CameraInputInfo secondary) {
        this.edge = edge;
        this.surface = surface;
        this.format = format;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object apply(Object surface) {
        ListenableFuture output = new ListenableFuture();
        output.set(new SurfaceOutput(surface, format, primary, secondary));
        return output;
    }
}
