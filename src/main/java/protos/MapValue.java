package protos;

import java.util.HashMap;

/**
 * The fields of a map value (firestore.v1.MapValue).
 */
public class MapValue {
    public final HashMap<String, FirestoreValue> fields = new HashMap<>();

    /** The field's value, or null when absent. */
    public FirestoreValue getFieldOrNull(String key) {
        return fields.get(key);
    }

    /** The field's value; an absent field throws IllegalArgumentException. */
    public FirestoreValue getFieldOrThrow(String key) {
        FirestoreValue value = fields.get(key);
        if (value == null) {
            throw new IllegalArgumentException(key);
        }
        return value;
    }
}
