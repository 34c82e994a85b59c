package util;

import io.flutter.plugins.firebase.auth.n0_2;

/** Sends an error to a Flutter call's result. */
public final class ErrorSender {
    private ErrorSender() {
    }

    public static void send(n0_2 result, Exception error) {
        result.b(error);
    }
}
