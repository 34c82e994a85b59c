/*
 * Throws NullPointerException with the given message and never returns normally.
 */
package errors;

public final class NullChecks {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
