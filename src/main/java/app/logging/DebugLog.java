/*
 * Formats debug lines and passes them to Logger, with a static on/off switch.
 */
package app.logging;

import app.util.Logger;

/** Debug log lines, written only while enabled. */
public final class DebugLog {
    public static boolean enabled;

    private DebugLog() {}

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Logs without checking enabled, so callers test isEnabled first.
     */
    public static void write(String tag, String format, Object... args) {
        Logger.debug(tag, String.format(format, args));
    }
}
