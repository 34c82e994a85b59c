package messages;

/** Reports bad user input. */
public final class MessageHelper {
    private MessageHelper() {
    }

    /** Throws IllegalArgumentException with the message prefix + subject + rest. */
    public static void report(String subject, String rest, String prefix) {
        throw new IllegalArgumentException(prefix + subject + rest);
    }
}
