package app.model;

/** A position in the remote documents: read time, then document key, then the largest batch id applied. */
public final class IndexOffset {
    public final SnapshotVersion readTime;
    public final DocumentKey documentKey;
    public final int largestBatchId;

    public IndexOffset(SnapshotVersion readTime, DocumentKey documentKey, int largestBatchId) {
        this.readTime = readTime;
        this.documentKey = documentKey;
        this.largestBatchId = largestBatchId;
    }
}
