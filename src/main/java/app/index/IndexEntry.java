package app.index;

/** One row of a field index: the index id and the document's encoded array and directional values. */
public final class IndexEntry {
    public final int indexId;
    public final byte[] arrayValue;
    public final byte[] directionalValue;

    public IndexEntry(int indexId, byte[] arrayValue, byte[] directionalValue) {
        this.indexId = indexId;
        this.arrayValue = arrayValue;
        this.directionalValue = directionalValue;
    }
}
