package app.util;

import app.bridge.DispatchRunnable;
import app.bridge.Scheduler;
import app.collect.Assertions;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import util.TimerId;

/** Hands queued work to its executor; delayed work waits on a shared timer thread first. */
public final class AsyncQueue {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "AsyncQueue timer");
        thread.setDaemon(true);
        return thread;
    });

    public final Executor executor;
    private Thread thread;

    public AsyncQueue(Executor executor) {
        this.executor = executor;
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    /** After delayMs, posts DispatchRunnable kind 20 to the executor, which runs task unless stopped before. */
    public Scheduler schedule(TimerId timerId, long delayMs, Runnable task) {
        Scheduler scheduled = new Scheduler(null, this, task);
        // The lock keeps a firing from running before target is set.
        synchronized (scheduled) {
            scheduled.target = TIMER.schedule(() -> {
                synchronized (scheduled) {
                    executor.execute(new DispatchRunnable(scheduled, 20));
                }
            }, delayMs, TimeUnit.MILLISECONDS);
        }
        return scheduled;
    }

    /** The queue's work runs on one thread: the first check takes the current thread, later ones fail on another. */
    public synchronized void verifyCurrentThread() {
        Thread current = Thread.currentThread();
        if (thread == null) {
            thread = current;
        }
        Assertions.check("We are running on the wrong thread. Expected to be on the AsyncQueue thread %s but was %s",
                thread == current, thread.getName(), current.getName());
    }
}
