package util;

import encoding.EncodingError;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the encoders (field property maps, the unsupported-value error), message joins, and the growth and
 * index messages of the protobuf lists and byte strings.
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
        return new EncodingError("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    public static String concatNumber(int number, String prefix) {
        return prefix + number;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** size * num / den + add: the next capacity of a full list. */
    public static int growCapacity(int size, int num, int den, int add) {
        return size * num / den + add;
    }

    public static StringBuilder indexMessage(int index, String prefix, String separator) {
        return new StringBuilder(prefix).append(index).append(separator);
    }

    public static String negativeIndexMessage(int index, String prefix) {
        return prefix + index;
    }

    public static String outOfBoundsMessage(String prefix, int index, int length, String separator) {
        return prefix + index + separator + length;
    }
}
