package util;

import io.flutter.plugins.firebase.auth.PigeonResult;

/** Sends an error to a Flutter call's result. */
public final class ErrorSender {
    private ErrorSender() {
    }

    public static void send(PigeonResult result, Exception error) {
        result.error(error);
    }
}
