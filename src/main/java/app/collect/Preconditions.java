/*
 * Static guards that throw IllegalArgumentException for bad arguments and pass null references to
 * NullChecks.fail.
 */
package app.collect;

import errors.NullChecks;

public abstract class Preconditions {
    /**
     * errorMessage is a String.format pattern, filled from args only when expression is false.
     */
    public static void checkArgument(String errorMessage, boolean expression, Object... args) {
        // String.format runs only on failure, so passing checks never format. A pattern that does
        // not match args surfaces as an IllegalFormatException.
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessage, args));
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference != null) {
            return;
        }
        NullChecks.fail(message);
    }

    public static void checkNotNull(Object reference) {
        checkNotNull(reference, "null reference");
    }

    public static void checkNotEmpty(String string) {
        // Both null and the empty string are rejected; a string of spaces passes.
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
