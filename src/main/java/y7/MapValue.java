package y7;

import java.util.HashMap;

/**
 * The fields of a map value (firestore.v1.MapValue).
 */
public class MapValue {
    public final HashMap<String, j4_2> fields = new HashMap<>();

    /** The field's value, or null when absent. */
    public j4_2 y(String key) {
        return fields.get(key);
    }

    /** The field's value; an absent field throws IllegalArgumentException. */
    public j4_2 z(String key) {
        j4_2 value = fields.get(key);
        if (value == null) {
            throw new IllegalArgumentException(key);
        }
        return value;
    }
}
