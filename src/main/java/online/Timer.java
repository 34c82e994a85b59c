package online;

import app.bridge.DispatchRunnable;
import app.bridge.OnlineState;
import app.bridge.Scheduler;
import app.util.AsyncQueue;
import app.util.Consumer;
import app.util.Logger;
import util.TimerId;

/** Tracks the online state: unknown from the stream's start until the backend answers or 10 s pass (then offline). */
public final class Timer {
    public final AsyncQueue queue;
    public final Consumer listener;
    public Scheduler pendingTimer;
    public OnlineState state = OnlineState.UNKNOWN;

    public Timer(AsyncQueue queue, Consumer listener) {
        this.queue = queue;
        this.listener = listener;
    }

    /** The watch stream started: the state is unknown and the 10 s timer (DispatchRunnable kind 16) starts. */
    public void start() {
        setState(OnlineState.UNKNOWN);
        pendingTimer = queue.schedule(TimerId.ONLINE_STATE_TIMEOUT, 10000L, new DispatchRunnable(this, 16));
    }

    public void logFailure(String reason) {
        Logger.debug("OnlineStateTracker", "Could not reach the backend. " + reason);
    }

    /** A changed state goes to the listener. */
    public void setState(OnlineState newState) {
        if (newState != state) {
            state = newState;
            listener.accept(newState);
        }
    }
}
