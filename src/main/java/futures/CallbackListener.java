/*
 * Runnable that reads a finished future's outcome and reports it to the success or failure method
 * of a FutureCallback.
 */
package futures;

import java.util.concurrent.ExecutionException;

/** Kind 0: hands a done future's value or failure to its callback. */
public final class CallbackListener implements Runnable {
    public final int kind;
    public final ListenableFuture future;
    public final FutureCallback callback;

    public CallbackListener(int kind, ListenableFuture future, FutureCallback callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            // Meant to run once the future is done; if it runs earlier, get blocks the calling
            // thread until the future finishes.
            value = future.get();
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so that the callback receives the original failure.
            callback.onFailure(e.getCause());
            return;
        } catch (InterruptedException e) {
            callback.onFailure(e);
            return;
        }
        // Called outside the try block, so an exception thrown by onSuccess is not routed to
        // onFailure.
        callback.onSuccess(value);
    }
}
