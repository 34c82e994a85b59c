package app.collect;

import errors.NullChecks;

public abstract class NotNull {
    /**
     * Same contract as Preconditions.checkNotNull: a non-null obj returns, and null goes to
     * NullChecks.fail with str.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        NullChecks.fail(str);
    }
}
