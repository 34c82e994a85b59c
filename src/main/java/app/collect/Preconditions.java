package app.collect;

import errors.NullChecks;

public abstract class Preconditions {
    /**
     * errorMessage is a String.format pattern, filled from objArr only when expression is false.
     */
    public static void checkArgument(String errorMessage, boolean expression, Object... objArr) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessage, objArr));
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        NullChecks.fail(str);
    }

    public static void checkNotNull(Object obj) {
        checkNotNull(obj, "null reference");
    }

    public static void checkNotEmpty(String str) {
        if (str == null || str.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
