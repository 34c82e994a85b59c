package io.flutter.plugins.firebase.firestore;

/**
 * Throw helpers for bad arguments and bad states.
 */
public final class r_2 {
    public static void a() {
        throw new IllegalArgumentException();
    }

    public static void e(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void j(String message) {
        throw new IllegalStateException(message);
    }
}
