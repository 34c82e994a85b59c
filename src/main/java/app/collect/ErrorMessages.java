package app.collect;

import java.util.Arrays;

/** The pigeon error message of a failed call: [code, message, details]. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static Object fromException(Exception exception) {
        return Arrays.asList("unknown", exception.getMessage(), null);
    }
}
