package n0;

import android.util.Size;

/** A stream's spec: its resolution (a). */
public final class StreamSpec {
    public final Size a;

    public StreamSpec(Size resolution) {
        this.a = resolution;
    }
}
