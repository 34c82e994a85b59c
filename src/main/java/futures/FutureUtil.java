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

    /** A future that follows future's outcome; completing it does not reach future. */
    public static d guard(d future) {
        d guarded = new d();
        future.future.whenComplete((value, failure) -> {
            if (failure != null) {
                guarded.setException(failure);
            } else {
                guarded.set(value);
            }
        });
        return guarded;
    }
}
