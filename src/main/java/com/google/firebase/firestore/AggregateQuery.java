package com.google.firebase.firestore;

/** An aggregate query: a query and the aggregates computed over its documents. */
public final class AggregateQuery {
    public final Object query;

    public AggregateQuery(Object query) {
        this.query = query;
    }
}
