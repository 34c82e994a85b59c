package app.collect;

import app.model.ResourcePath;

/** A query target: the collection or document path that a query reads. */
public final class QueryTarget {
    public final ResourcePath path;

    public QueryTarget(ResourcePath path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QueryTarget && path.equals(((QueryTarget) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "Target(" + path.canonicalString() + ")";
    }
}
