package model;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mask.PathMask;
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

    /** The finished value: this object, whose fields stay as they were set. */
    public ObjectData build() {
        return this;
    }

    /** The top-level fields by name; nested maps are map values. */
    public Map<String, ProtoValue> fields() {
        return fields;
    }

    /** A copy whose nested maps are copied too. */
    public ObjectData copy() {
        return new ObjectData(new ProtoValue(copy(fields)));
    }

    /** The paths of the leaf fields (values that are not non-empty maps). */
    public static PathMask maskOf(Map<String, ProtoValue> fields) {
        HashSet<FieldKey> paths = new HashSet<>();
        addLeaves(new FieldKey(List.of()), fields, paths);
        return new PathMask(paths);
    }

    private static Map<String, ProtoValue> copy(Map<String, ProtoValue> fields) {
        LinkedHashMap<String, ProtoValue> copy = new LinkedHashMap<>();
        fields.forEach((name, value) -> copy.put(name, value != null && value.value instanceof Map
                ? new ProtoValue(copy((Map<String, ProtoValue>) value.value)) : value));
        return copy;
    }

    private static void addLeaves(FieldKey prefix, Map<String, ProtoValue> fields, HashSet<FieldKey> paths) {
        fields.forEach((name, value) -> {
            if (value != null && value.value instanceof Map && !((Map) value.value).isEmpty()) {
                addLeaves(prefix.append(name), (Map<String, ProtoValue>) value.value, paths);
            } else {
                paths.add(prefix.append(name));
            }
        });
    }
}
