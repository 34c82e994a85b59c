/*
 * Chains futures. transformAsync waits for input, passes its value to function on the given
 * executor to obtain a second future, and completes the returned future with that second future's
 * outcome.
 */
package futures;

import app.util.Function;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Future transforms. */
public final class Futures {
    /** Once input is done, the function (run on executor) gives the future the result follows. */
    public static ListenableFuture transformAsync(ListenableFuture input, Function function, Executor executor) {
        ListenableFuture result = new ListenableFuture();
        input.addListener(() -> {
            try {
                // The input is done by the time the listener runs, so get returns at once. A null
                // or non-future result from function throws and is caught below as a
                // RuntimeException.
                ListenableFuture next = (ListenableFuture) function.apply(input.get());
                next.future.whenComplete((value, failure) -> {
                    if (failure != null) {
                        result.setException(failure);
                    } else {
                        result.set(value);
                    }
                });
            } catch (ExecutionException e) {
                // The input's failure is passed on unwrapped; for example, an IOException inside
                // the ExecutionException reaches result as the IOException itself.
                result.setException(e.getCause());
            } catch (InterruptedException | RuntimeException e) {
                result.setException(e);
            }
        }, executor);
        // Returned before input finishes, so callers must wait on result or listen to it.
        return result;
    }
}
