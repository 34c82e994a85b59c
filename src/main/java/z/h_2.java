package z;

import android.graphics.Rect;
import android.util.Size;

/** A camera input's info for an output surface. */
public final class h_2 {
    public final Size a;
    public final Rect b;
    public final f0.d0_2 c;
    public final int d;
    public final boolean e;

    public h_2(Size size, Rect cropRect, f0.d0_2 camera, int rotationDegrees, boolean mirroring) {
        this.a = size;
        this.b = cropRect;
        this.c = camera;
        this.d = rotationDegrees;
        this.e = mirroring;
    }
}
