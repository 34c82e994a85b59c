/*
 * Holds one non-null Throwable as the failure's cause; a null cause is rejected by
 * Objects.requireNonNull.
 */
package app.collect;

import java.util.Objects;

public final class Failure {
    static {
        new Failure(new FailureThrowable(0,
                "Failure occurred while trying to finish a future."));
    }

    public final Throwable cause;

    public Failure(Throwable cause) {
        Objects.requireNonNull(cause);
        this.cause = cause;
    }
}
