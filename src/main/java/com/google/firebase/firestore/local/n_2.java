package com.google.firebase.firestore.local;

import app.model.FieldIndex;
import app.util.Consumer;

/** Passes a field index to g_2.k (kind 0) or g_2.j. */
public final class n_2 implements Consumer {
    public n_2(g_2 indexManager, int kind) {
        this.a = kind;
        this.b = indexManager;
    }

    @Override
    public final void accept(Object object) {

        switch (a) {
            case 0:
                // An object that is not a FieldIndex fails the cast before either method runs.
                b.k((FieldIndex) object);
                break;
            default:
                b.j((FieldIndex) object);
                break;
        }
    }

    public final int a;
    public final g_2 b;
}
