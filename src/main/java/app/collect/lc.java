package app.collect;

import android.os.Looper;

/** Thread checks. */
public final class lc {
    /** Checks that the caller runs on the main thread. */
    public static void a() {
        Checks.checkState("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper());
    }
}
