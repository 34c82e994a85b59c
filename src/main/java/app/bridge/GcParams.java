package app.bridge;

/** When the LRU garbage collector runs: once the cache holds minBytesThreshold bytes (-1: never). */
public final class GcParams {
    public final long minBytesThreshold;

    public GcParams(long minBytesThreshold) {
        this.minBytesThreshold = minBytesThreshold;
    }
}
