package model;

import java.util.LinkedHashMap;
import java.util.Map;
import protos.ProtoValue;

/** A document's fields: a map value whose nested maps are reached by field paths. */
public final class ObjectData {
    private final Map<String, ProtoValue> fields;

    public ObjectData() {
        this.fields = new LinkedHashMap<>();
    }

    /** The fields of a map value. */
    public ObjectData(ProtoValue map) {
        this.fields = new LinkedHashMap<>((Map<String, ProtoValue>) map.value);
    }

    /** Reads the value at the path, or null when a segment is missing or not a map. */
    public ProtoValue get(FieldKey path) {
        Map<String, ProtoValue> current = fields;
        ProtoValue value = null;
        for (String segment : path.segments) {
            if (current == null) {
                return null;
            }
            value = current.get(segment);
            current = value != null && value.value instanceof Map ? (Map<String, ProtoValue>) value.value : null;
        }
        return value;
    }

    /** Writes the value at the path, creating the maps on the way. */
    public void set(FieldKey path, ProtoValue value) {
        Map<String, ProtoValue> current = fields;
        int last = path.segments.size() - 1;
        for (int i = 0; i < last; i++) {
            ProtoValue child = current.get(path.segments.get(i));
            if (child == null || !(child.value instanceof Map)) {
                child = new ProtoValue(new LinkedHashMap<String, ProtoValue>());
                current.put(path.segments.get(i), child);
            }
            current = (Map<String, ProtoValue>) child.value;
        }
        current.put(path.segments.get(last), value);
    }
}
