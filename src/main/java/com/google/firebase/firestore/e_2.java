package com.google.firebase.firestore;

/** An aggregate query: a query and the aggregates computed over its documents. */
public final class e_2 {
    public final Object query;

    public e_2(Object query) {
        this.query = query;
    }
}
