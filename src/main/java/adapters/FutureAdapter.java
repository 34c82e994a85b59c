package adapters;

import app.concurrent.ResultCompleter;
import concurrent.CompleterResolver;
import futures.ListenableFuture;

/** Makes a future that the resolver completes through the completer it is handed. */
public final class FutureAdapter {
    private FutureAdapter() {}

    /** A resolver that throws fails the future with that exception. */
    public static ListenableFuture create(CompleterResolver resolver) {
        ListenableFuture future = new ListenableFuture();
        ResultCompleter completer = new ResultCompleter();
        completer.future.whenComplete((value, failure) -> {
            if (failure != null) {
                future.setException(failure);
            } else {
                future.set(value);
            }
        });
        try {
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return future;
    }
}
