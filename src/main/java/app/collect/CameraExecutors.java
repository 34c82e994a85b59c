package app.collect;

/** The main-thread executor. */
public final class CameraExecutors {
    private static final executors.MainThreadExecutor MAIN = new executors.MainThreadExecutor();

    public static executors.MainThreadExecutor mainThreadExecutor() {
        return MAIN;
    }
}
