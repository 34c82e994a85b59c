package backend;

import android.content.Context;

import time.TimeSource;

/** What a transport backend is created with: the application context, a wall clock and a monotonic clock. */
public class ContextFactory {
    public final Context context;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;
    public final int kind;

    public ContextFactory(Context context, TimeSource wallClock, TimeSource monotonicClock, int kind) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.kind = kind;
    }
}
