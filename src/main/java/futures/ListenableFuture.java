/*
 * Thin wrapper over a CompletableFuture. set and setException complete it, get waits for it, and
 * addListener schedules a listener on an executor once the future completes.
 */
package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** A future that runs its listeners on their executors once done. */
public class ListenableFuture {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    /**
     * Only the first completion counts; CompletableFuture ignores any later set or setException.
     */
    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable failure) {
        future.completeExceptionally(failure);
    }

    public Object get() throws ExecutionException, InterruptedException {
        return future.get();
    }

    public void addListener(Runnable listener, Executor executor) {
        // The listener runs on success and on failure alike. If the future is already complete,
        // whenComplete hands the listener to the executor at once, on the calling thread.
        future.whenComplete((value, failure) -> executor.execute(listener));
    }
}
