package app.collect;

import java.util.HashMap;

/** The details map an event-channel error carries: the code ("unknown") and the exception's message. */
public final class ErrorDetails {
    private ErrorDetails() {
    }

    public static HashMap fromException(Exception exception) {
        HashMap<String, String> details = new HashMap<>();
        details.put("code", "unknown");
        details.put("message", exception.getMessage());
        return details;
    }
}
