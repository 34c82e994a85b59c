/*
 * Each helper throws unconditionally and never returns, either an IllegalArgumentException, bare
 * or with a message, or an IllegalStateException with a message.
 */
package io.flutter.plugins.firebase.firestore;

/**
 * Throw helpers for bad arguments and bad states.
 */
public final class Throws {
    public static void illegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
