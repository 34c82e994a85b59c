package processing;

import android.graphics.Rect;

/** One input's output config: format, crop rect, rotation degrees and mirroring. */
public final class OutConfig {
    public final int format;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutConfig(int format, Rect cropRect, int rotationDegrees, boolean mirroring) {
        this.format = format;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
