/*
 * Static wrappers over Android's Log at debug, warning and error levels.
 */
package app.util;

import android.util.Log;

/** Debug, warning and error lines to Android's log. */
public final class Logger {
    /**
     * Not instantiable.
     */
    private Logger() {}

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * The throwable's stack trace is logged with the message.
     */
    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
