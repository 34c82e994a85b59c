package app.model;

import model.FieldKey;

/** One field of a field index and how it is indexed. */
public final class IndexSegment {
    public enum Kind { ASCENDING, DESCENDING, CONTAINS }

    public final FieldKey field;
    public final Kind kind;

    public IndexSegment(FieldKey field, Kind kind) {
        this.field = field;
        this.kind = kind;
    }
}
