/*
 * Groups what an output surface needs from its camera input: the input size, a crop rectangle, the
 * camera, a rotation in degrees and whether to mirror.
 */
package camera;

import android.graphics.Rect;
import android.util.Size;

/** A camera input's info for an output surface. */
public final class CameraInputInfo {
    public final Size inputSize;
    public final Rect cropRect;
    public final CameraInternal camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public CameraInputInfo(Size size, Rect cropRect, CameraInternal camera, int rotationDegrees, boolean mirroring) {
        this.inputSize = size;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
