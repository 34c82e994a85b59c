package app.collect;

/** Internal consistency checks: a failed one is a bug, reported as an AssertionError. */
public final class Assertions {
    private Assertions() {}

    public static void check(String message, boolean condition, Object... args) {
        if (!condition) {
            fail(message, args);
        }
    }

    public static void fail(String message, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(message, args));
    }
}
