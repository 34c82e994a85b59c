package app.model;

/** How far a field index has been filled: its sequence number and offset. */
public final class IndexState {
    public final long sequenceNumber;
    public final IndexOffset offset;

    public IndexState(long sequenceNumber, IndexOffset offset) {
        this.sequenceNumber = sequenceNumber;
        this.offset = offset;
    }
}
