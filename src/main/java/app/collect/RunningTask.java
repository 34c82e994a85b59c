package app.collect;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

/**
 * Runs callable once for future. The reference holds null before the run, the runner thread
 * during it and DONE after it. An interrupter swaps in a Blocker, interrupts the runner, then sets
 * DONE and unparks the runner if it had set PARKED while waiting.
 */
public final class RunningTask extends AtomicReference<Runnable> implements Runnable {
    public static final TaskSentinel PARKED = new TaskSentinel();
    public static final TaskSentinel DONE = new TaskSentinel();
    public final TaskFuture future;
    public final Callable callable;

    public RunningTask(TaskFuture future, Callable callable) {
        this.future = future;
        this.callable = callable;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        if (!compareAndSet(null, thread)) {
            return;
        }
        boolean run = !future.isDone();
        Object result = null;
        Throwable error = null;
        try {
            if (run) {
                result = callable.call();
            }
        } catch (Throwable th) {
            error = th;
        }
        // An interrupter is at work: wait until it sets DONE before the result is set.
        if (!compareAndSet(thread, DONE)) {
            for (Runnable state; (state = get()) != DONE; ) {
                if (state == PARKED || (state instanceof Blocker && compareAndSet(state, PARKED))) {
                    LockSupport.park(this);
                }
            }
        }
        if (run) {
            if (error == null) {
                future.set(result);
            } else {
                future.setException(error);
            }
        }
    }

    @Override
    public String toString() {
        Runnable state = get();
        return "running=[" + (state == null ? "NOT STARTED YET" : state == DONE ? "DONE" : "RUNNING") + "], " + callable;
    }
}
