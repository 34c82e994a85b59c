package app.bridge;

import java.util.concurrent.ScheduledFuture;

/**
 * A delayed task: target is its pending timer (a ScheduledFuture, null once done), queue the AsyncQueue it runs
 * on, task the Runnable. The index backfiller's scheduler keeps the backfiller in target and the next run in task.
 */
public final class Scheduler {
    public volatile Object target;
    public final Object queue;
    public Object task;

    public Scheduler(Object target, Object queue, Object task) {
        this.target = target;
        this.queue = queue;
        this.task = task;
    }

    /** Marks the delayed task done: its timer is cancelled, so a firing still queued runs nothing. */
    public void stop() {
        if (target != null) {
            ((ScheduledFuture) target).cancel(false);
            target = null;
        }
    }
}
