package com.google.firebase.firestore.local;

import app.model.FieldIndex;
import app.util.Consumer;

/** Passes a field index to IndexManager.k (kind 0) or IndexManager.j. */
public final class FieldIndexForwarder implements Consumer {
    public FieldIndexForwarder(IndexManager indexManager, int kind) {
        this.kind = kind;
        this.indexManager = indexManager;
    }

    @Override
    public final void accept(Object object) {

        switch (kind) {
            case 0:
                // An object that is not a FieldIndex fails the cast before either method runs.
                indexManager.k((FieldIndex) object);
                break;
            default:
                indexManager.j((FieldIndex) object);
                break;
        }
    }

    public final int kind;
    public final IndexManager indexManager;
}
