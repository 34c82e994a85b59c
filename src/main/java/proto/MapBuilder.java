package proto;

import java.util.LinkedHashMap;
import protos.ProtoValue;

/** Collects a map value's fields in order. */
public final class MapBuilder {
    public final LinkedHashMap<String, ProtoValue> fields = new LinkedHashMap<>();

    public void put(String key, ProtoValue value) {
        fields.put(key, value);
    }
}
