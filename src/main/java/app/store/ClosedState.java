package app.store;

/** The store is closed; this state is final. */
public final class ClosedState extends CacheState {
    public final Throwable cause;

    public ClosedState(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}
