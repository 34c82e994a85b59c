package rules;

/** The block that applies to every app, set by the app's other side. */
public final class BlockState {
    /** Why every app is blocked, or null when no global block is in force. */
    public static volatile String reason;

    private BlockState() {
    }

    public static String blockReason() {
        return reason;
    }
}
