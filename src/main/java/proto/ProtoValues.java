package proto;

import java.util.Collections;
import java.util.Map;
import protos.ProtoValue;

/** A map value's fields, as ValueBuilder.setMapValue takes them. */
public final class ProtoValues {
    private static final ProtoValues DEFAULT = new ProtoValues(Collections.emptyMap());

    public final Map<String, ProtoValue> fields;

    private ProtoValues(Map<String, ProtoValue> fields) {
        this.fields = fields;
    }

    /** The empty map value. */
    public static ProtoValues getDefaultInstance() {
        return DEFAULT;
    }

    public static MapBuilder newBuilder() {
        return new MapBuilder();
    }
}
