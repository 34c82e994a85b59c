package processing;

/** A surface that is set later; getSurface() is the future of it. */
public final class SettableSurface {
    public final futures.ListenableFuture surfaceFuture = new futures.ListenableFuture();

    public futures.ListenableFuture getSurface() {
        return surfaceFuture;
    }
}
