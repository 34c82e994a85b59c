package processing;

import android.util.Size;

/** A stream's spec: its resolution. */
public final class StreamSpec {
    public final Size resolution;

    public StreamSpec(Size resolution) {
        this.resolution = resolution;
    }
}
