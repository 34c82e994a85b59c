package app.util;

import java.util.concurrent.Executor;

/** Hands queued work to its executor. */
public final class AsyncQueue {
    public final Executor executor;

    public AsyncQueue(Executor executor) {
        this.executor = executor;
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
