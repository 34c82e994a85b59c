package app.bundle;

import app.bridge.LimitType;
import app.collect.QueryTarget;

/** A query saved in a bundle: its target and limit type. */
public final class BundledQuery {
    public final QueryTarget target;
    public final LimitType limitType;

    public BundledQuery(QueryTarget target, LimitType limitType) {
        this.target = target;
        this.limitType = limitType;
    }
}
