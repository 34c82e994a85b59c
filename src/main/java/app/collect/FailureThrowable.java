/*
 * Carries a kind code with its message; construction is cheap because no stack is captured.
 */
package app.collect;

/**
 * Throwable without a stack trace.
 */
public final class FailureThrowable extends Throwable {
    public final int kind;

    public FailureThrowable(int kind, String message) {
        super(message);
        this.kind = kind;
    }

    /**
     * Throwable's constructor calls this, so no frames are ever recorded.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
