/*
 * Implements a one-shot future. set, setException and cancel all go through complete, which stores
 * a non-null marker under the object's monitor, wakes waiters and then calls afterDone. get blocks
 * on the same monitor until value is non-null, then report turns the marker back into a result or
 * an exception.
 */
package app.collect;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future whose value is null while pending, then the result, a Failure or a Cancellation. It is
 * set once; afterDone runs after that.
 */
public abstract class TaskFuture implements Future {
    /**
     * Marks a null result, so value is null only while the future is pending.
     */
    static final Object NULL = new Object();
    public volatile Object value;

    public String pendingToString() {
        return null;
    }

    public void afterDone() {
    }

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable th) {
        return complete(new Failure(th));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new Cancellation(mayInterruptIfRunning));
    }

    /**
     * Only the first completion wins; any later set, setException or cancel returns false.
     * afterDone runs outside the lock, so waiters may resume before it runs.
     */
    private boolean complete(Object v) {
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = v;
            notifyAll();
        }
        afterDone();
        return true;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return report();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, and each wakeup recomputes the time left, so early wakeups
        // just loop. With a timeout of 0, left is at most 0 on the first check, and a pending
        // future throws at once.
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            for (long left; value == null; ) {
                if ((left = end - System.nanoTime()) <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return report();
    }

    private Object report() throws ExecutionException {
        Object v = value;
        if (v instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (v instanceof Failure) {
            throw new ExecutionException(((Failure) v).cause);
        }
        return v == NULL ? null : v;
    }
}
