/*
 * Wraps a Timestamp, and ordering, equality and hashing all come from it.
 */
package app.model;

import app.time.Timestamp;

/** The version of a snapshot: the time it was read. */
public final class SnapshotVersion implements Comparable<SnapshotVersion> {
    /**
     * The version at Timestamp(0, 0); Document and FieldIndex start from it.
     */
    public static final SnapshotVersion NONE = new SnapshotVersion(new Timestamp(0, 0));

    public final Timestamp timestamp;

    public SnapshotVersion(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(SnapshotVersion other) {
        return timestamp.compareTo(other.timestamp);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SnapshotVersion && timestamp.equals(((SnapshotVersion) o).timestamp);
    }

    @Override
    public int hashCode() {
        return timestamp.hashCode();
    }

    @Override
    public String toString() {
        // For example, a timestamp of 5 seconds and 0 nanos prints as SnapshotVersion(seconds=5,
        // nanos=0).
        return "SnapshotVersion(seconds=" + timestamp.seconds + ", nanos=" + timestamp.nanos + ")";
    }
}
