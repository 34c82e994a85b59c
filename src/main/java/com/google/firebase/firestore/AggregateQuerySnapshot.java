package com.google.firebase.firestore;

import java.util.Map;

/** An aggregate query's snapshot: the query and each aggregate's value by the caller's alias. */
public final class AggregateQuerySnapshot {
    public final AggregateQuery query;
    public final Map data;

    public AggregateQuerySnapshot(AggregateQuery query, Map data) {
        this.query = query;
        this.data = data;
    }
}
