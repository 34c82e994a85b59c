/*
 * Serves as a SchemaWriter singleton whose encode throws the unsupported error for any value. Its
 * static block builds the descriptor for field tag 1 of ProtoMessage.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class UnsupportedValueEncoder implements SchemaWriter {
    public static final UnsupportedValueEncoder INSTANCE;

    static {
        INSTANCE = new UnsupportedValueEncoder();
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw ProtoErrors.unsupported(value);
    }
}
