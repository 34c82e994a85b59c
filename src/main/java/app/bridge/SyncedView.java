package app.bridge;

import collection.FieldSet;

/** A query's view: the document keys in sync with the backend. */
public final class SyncedView {
    public FieldSet keys;

    public SyncedView(FieldSet keys) {
        this.keys = keys;
    }
}
