package app.collect;

import java.util.Objects;

public final class Failure {
    static {
        // Built once at class load and then discarded.
        new Failure(new FailureThrowable(0,
                "Failure occurred while trying to finish a future."));
    }

    public final Throwable cause;

    public Failure(Throwable th2) {
        // cause is never null; a null argument throws NullPointerException.
        Objects.requireNonNull(th2);
        this.cause = th2;
    }
}
