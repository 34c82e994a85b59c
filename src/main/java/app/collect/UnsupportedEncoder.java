/*
 * Serves as the SchemaWriter singleton for a message it does not encode: encode throws the error
 * that ProtoErrors.unsupported builds for the value. Loading the class builds immutable descriptor
 * maps for field tags 1 through 4 of ProtoMessage.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class UnsupportedEncoder implements SchemaWriter {
    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    static {
        // Field tags 1 to 4 are declared for ProtoMessage.
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(3, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(4, SchemaWriterType.DEFAULT)));
    }

    /**
     * Every call throws, whatever the context, so nothing is written.
     */
    @Override
    public final void encode(Object value, Object context) {
        throw ProtoErrors.unsupported(value);
    }
}
