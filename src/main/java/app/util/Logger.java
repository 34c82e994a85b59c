package app.util;

import android.util.Log;

/** Debug lines to Android's log. */
public final class Logger {
    private Logger() {}

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
