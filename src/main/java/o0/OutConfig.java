package o0;

import android.graphics.Rect;

/** One input's output config: format (c), crop rect (d), rotation degrees (f), mirroring (g). */
public final class OutConfig {
    public final int c;
    public final Rect d;
    public final int f;
    public final boolean g;

    public OutConfig(int format, Rect cropRect, int rotationDegrees, boolean mirroring) {
        this.c = format;
        this.d = cropRect;
        this.f = rotationDegrees;
        this.g = mirroring;
    }
}
