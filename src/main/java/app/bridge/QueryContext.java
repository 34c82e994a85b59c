package app.bridge;

/** Counts the documents a local query read. */
public final class QueryContext {
    public int documentReadCount;
}
