package processing;

import futures.ListenableFuture;

/** A surface that is set later; getSurface() is the future of it. */
public final class SettableSurface {
    public final ListenableFuture surfaceFuture = new ListenableFuture();

    public ListenableFuture getSurface() {
        return surfaceFuture;
    }
}
