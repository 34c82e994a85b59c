package app.collect;

import encoding.EncodingContext;
import encoding.SchemaWriter;

import java.io.IOException;
import java.util.Map;

/** Writes a map entry as a message: the key as field 1, the value as field 2. */
public final class MapEntryWriter implements SchemaWriter {
    public final int kind;

    public MapEntryWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        EncodingContext out = (EncodingContext) context;
        out.add(ProtoWriter.KEY_FIELD, entry.getKey());
        out.add(ProtoWriter.VALUE_FIELD, entry.getValue());
    }
}
