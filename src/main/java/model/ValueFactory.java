package model;

import com.google.firebase.firestore.DocumentReference;
import java.util.Date;
import protos.ProtoValue;

/** Field values made from document references and plain Java scalars. */
public final class ValueFactory {
    public static final ProtoValue NULL_VALUE = ValueChecks.NULL_VALUE;

    private ValueFactory() {
    }

    public static ProtoValue reference(DocumentReference ref) {
        return new ProtoValue(ref);
    }

    /**
     * Integer and Long become a Long, Float and Double a Double; Boolean, String and Date are kept.
     * Any other type throws IllegalArgumentException.
     */
    public static ProtoValue fromObject(Object value) {
        if (value instanceof Integer || value instanceof Long) {
            return new ProtoValue(((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            return new ProtoValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean || value instanceof String || value instanceof Date) {
            return new ProtoValue(value);
        }
        throw new IllegalArgumentException("Unsupported type: " + value.getClass().getName());
    }
}
