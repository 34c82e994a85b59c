package mutation;

import model.FieldKey;

/** A transform (op) on the field at path. */
public final class FieldValueEntry {
    public final FieldKey path;
    public final Object op;

    public FieldValueEntry(FieldKey path, Object op) {
        this.path = path;
        this.op = op;
    }
}
