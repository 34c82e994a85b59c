package app.collect;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

/**
 * Held in a RunningTask while another thread interrupts its runner; the owner shows who does.
 */
public final class Blocker extends AbstractOwnableSynchronizer implements Runnable {
    public final RunningTask task;

    public Blocker(RunningTask task) {
        this.task = task;
    }

    public static void setOwner(Blocker blocker, Thread thread) {
        blocker.setExclusiveOwnerThread(thread);
    }

    @Override
    public void run() {
    }
}
