/*
 * Runs submitted tasks on a shared thread pool and keeps their futures, so drain can block until
 * each has finished and surface the first failure.
 */
package app.util;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** Runs tasks on background threads; drain waits for all of them and rethrows the first failure. */
public final class BackgroundQueue implements Executor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private final ArrayList<Future<?>> tasks = new ArrayList<>();

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(POOL.submit(task));
    }

    public synchronized void drain() {
        try {
            for (Future<?> task : tasks) {
                // Futures are awaited in submission order; the first failure ends the wait,
                // wrapped in a RuntimeException.
                task.get();
            }
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        } finally {
            // Cleared even on failure, so a later drain never rethrows the same error.
            tasks.clear();
        }
    }
}
