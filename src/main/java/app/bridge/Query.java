package app.bridge;

import app.collect.QueryTarget;

/** A query over the documents its target reads. */
public final class Query {
    public final QueryTarget target;

    public Query(QueryTarget target) {
        this.target = target;
    }
}
