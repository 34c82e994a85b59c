/*
 * Singleton SchemaWriter that rejects every object it is asked to encode. Its static block builds
 * property maps for tags 1 to 3 and keeps none of them.
 */
package app.collect;

import encoding.SchemaWriter;

import util.ProtoErrors;

public final class UnsupportedEncoder4 implements SchemaWriter {

    public static final UnsupportedEncoder4 INSTANCE = new UnsupportedEncoder4();

    // Descripteurs des champs 1 à 3, construits sans être conservés
    static {
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(3, SchemaWriterType.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object valueEncoderContext) {
        // Every call ends in the exception from ProtoErrors.unsupported, whatever the context
        // argument holds.
        throw ProtoErrors.unsupported(obj);
    }
}
