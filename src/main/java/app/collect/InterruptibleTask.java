/*
 * Runs a RunningTask held in the volatile task field and interrupts the thread running it when the
 * future is cancelled with interruption. Both run and afterDone clear task at the end, so once
 * either has finished a later run does nothing.
 */
package app.collect;

import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;
import util.ProtoErrors;

public final class InterruptibleTask extends TaskFuture implements RunnableFuture, ListenableTask {
    public volatile RunningTask task;

    @Override
    public final String pendingToString() {
        RunningTask runningTask = this.task;
        if (runningTask != null) {
            return ProtoErrors.concat("task=[", runningTask.toString(), "]");
        }
        return super.pendingToString();
    }

    @Override
    public final void afterDone() {
        Object value = this.value;
        // Only a Cancellation whose wasInterrupted is true leads to an interrupt.
        if (value instanceof Cancellation ? ((Cancellation) value).wasInterrupted : false) {
            RunningTask runningTask = this.task;
            if (runningTask != null) {
                TaskSentinel parked = RunningTask.PARKED;
                TaskSentinel done = RunningTask.DONE;
                Runnable runnable = runningTask.get();
                if (runnable instanceof Thread) {
                    Blocker blocker = new Blocker(runningTask);
                    Blocker.setOwner(blocker, Thread.currentThread());
                    // The runner slot is swapped from the Thread to a Blocker owned by the current
                    // thread before the interrupt. If compareAndSet fails, the slot has changed
                    // and no interrupt happens.
                    if (runningTask.compareAndSet(runnable, blocker)) {
                        Thread thread;
                        try {
                            thread = (Thread) runnable;
                            thread.interrupt();
                        } catch (Throwable th) {
                            // Even when the interrupt throws, the slot is set to DONE and a parked
                            // runner is unparked before the error propagates.
                            if (runningTask.getAndSet(done) == parked) {
                                LockSupport.unpark((Thread) runnable);
                            }
                            throw th;
                        }
                        // Wake the runner if it parked while being interrupted.
                        if (runningTask.getAndSet(done) == parked) {
                            LockSupport.unpark(thread);
                        }
                    }
                }
            }
        }
        this.task = null;
    }

    @Override
    public final void run() {
        RunningTask runningTask = this.task;
        if (runningTask != null) {
            runningTask.run();
        }
        this.task = null;
    }
}
