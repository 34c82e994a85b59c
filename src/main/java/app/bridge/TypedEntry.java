package app.bridge;

/** A query's view entry in the sync state. */
public final class TypedEntry {
    public final SyncedView data;

    public TypedEntry(SyncedView data) {
        this.data = data;
    }
}
