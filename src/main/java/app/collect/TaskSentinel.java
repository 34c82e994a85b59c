package app.collect;

/**
 * Runnable that does nothing; marks a RunningTask state.
 */
public final class TaskSentinel implements Runnable {
    @Override
    public void run() {
    }
}
