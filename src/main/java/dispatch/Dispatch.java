package dispatch;

import app.bridge.TaggedHolder;

/** Runs a task for a serial executor (kind 4), then lets the executor start the next one. */
public final class Dispatch implements Runnable {
    public final int kind;
    public final Object owner;
    public final Runnable task;

    public Dispatch(int kind, Object owner, Runnable task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            ((TaggedHolder) owner).runNext();
        }
    }
}
