package executors;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public final class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
