package futures;


/** Futures made from values. */
public final class FutureUtil {
    private FutureUtil() {}

    /** A future already completed with value. */
    public static ListenableFuture immediate(Object value) {
        ListenableFuture future = new ListenableFuture();
        future.set(value);
        return future;
    }

    /** A future that follows future's outcome; completing it does not reach future. */
    public static ListenableFuture guard(ListenableFuture future) {
        ListenableFuture guarded = new ListenableFuture();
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
