package futures;

/** A future already failed with its cause (kind 1 is the only kind built). */
public class FailedFuture extends ListenableFuture {
    public final int kind;

    public FailedFuture(Throwable cause, int kind) {
        this.kind = kind;
        setException(cause);
    }
}
