/*
 * Exposes a CompletableFuture and completes it normally or exceptionally. Only the first
 * completing call returns true; later ones return false.
 */
package app.concurrent;

import java.util.concurrent.CompletableFuture;

/** Completes its future. */
public final class ResultCompleter {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
