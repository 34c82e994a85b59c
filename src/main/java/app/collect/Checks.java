/*
 * Throws IllegalStateException carrying the message when ok is false.
 */
package app.collect;

public final class Checks {
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
