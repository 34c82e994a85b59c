package util;

import java.util.concurrent.Executor;

/** Executors for task callbacks; direct runs each on the thread that completes the task. */
public final class CallbackExecutors {
    public static final Executor direct = ExecutorProvider.get();

    private CallbackExecutors() {}
}
