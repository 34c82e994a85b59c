package collection;

import java.util.LinkedHashMap;
import java.util.Map;

import tuple.StatusField;

public final class MapFactory {
    private MapFactory() {
    }

    /** A map of the pairs in their given order; a later pair replaces an earlier one with the same key. */
    public static Map mapOf(StatusField[] fields) {
        LinkedHashMap map = new LinkedHashMap(fields.length * 2);
        for (StatusField field : fields) {
            map.put(field.key, field.value);
        }
        return map;
    }
}
