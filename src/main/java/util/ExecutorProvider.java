package util;

import executors.TaskExecutor;

/** The shared direct executor. */
public final class ExecutorProvider {
    private static final TaskExecutor DIRECT = new TaskExecutor();

    private ExecutorProvider() {}

    public static TaskExecutor get() {
        return DIRECT;
    }
}
