package app.control;

/** An operation was canceled before it finished. */
public final class CanceledException extends Exception {
    public CanceledException(String message) {
        super(message);
    }
}
