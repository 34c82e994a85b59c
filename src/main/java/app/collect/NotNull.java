package app.collect;

import errors.NullChecks;

public abstract class NotNull {
    /**
     * Same contract as Preconditions.checkNotNull: a non-null reference returns, and null goes to
     * NullChecks.fail with message.
     */
    public static void checkNotNull(Object reference, String message) {
        if (reference != null) {
            return;
        }
        NullChecks.fail(message);
    }
}
