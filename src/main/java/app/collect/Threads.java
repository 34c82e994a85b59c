package app.collect;

import android.os.Looper;

/** Thread checks. */
public final class Threads {
    /** Checks that the caller runs on the main thread. */
    public static void checkMainThread() {
        Checks.checkState("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper());
    }
}
