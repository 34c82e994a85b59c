package util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the encoders (field property maps, the unsupported-value error) and message joins.
 */
public final class ProtoErrors {
    public static HashMap propertyMap(Class key, Object property) {
        HashMap map = new HashMap();
        map.put(key, property);
        return map;
    }

    public static Map immutableMap(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static Map immutableCopy(HashMap map) {
        return immutableMap(map);
    }

    public static RuntimeException unsupported(Object value) {
        return new encoding.EncodingError("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    public static String concatNumber(int number, String prefix) {
        return prefix + number;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
