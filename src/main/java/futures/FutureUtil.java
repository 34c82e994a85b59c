package futures;

import i0.d;

/** Futures made from values. */
public final class FutureUtil {
    private FutureUtil() {}

    /** A future already completed with value. */
    public static d immediate(Object value) {
        d future = new d();
        future.set(value);
        return future;
    }
}
