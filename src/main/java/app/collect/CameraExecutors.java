/*
 * Gives out one MainThreadExecutor, created with the class and returned on every call.
 */
package app.collect;

import executors.MainThreadExecutor;

/** The main-thread executor. */
public final class CameraExecutors {
    private static final MainThreadExecutor MAIN = new MainThreadExecutor();

    public static MainThreadExecutor mainThreadExecutor() {
        return MAIN;
    }
}
