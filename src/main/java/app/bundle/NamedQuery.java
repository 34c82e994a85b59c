package app.bundle;

import app.model.SnapshotVersion;

/** A bundled query under its name, with the time its results were read. */
public final class NamedQuery {
    public final String name;
    public final BundledQuery bundledQuery;
    public final SnapshotVersion readTime;

    public NamedQuery(String name, BundledQuery bundledQuery, SnapshotVersion readTime) {
        this.name = name;
        this.bundledQuery = bundledQuery;
        this.readTime = readTime;
    }
}
