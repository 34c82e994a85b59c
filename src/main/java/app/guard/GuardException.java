package app.guard;

/** The guard's lock could not be taken, so the critical section did not run. */
public final class GuardException extends RuntimeException {
    public GuardException(String message) {
        super(message);
    }
}
