/*
 * A stateless SchemaWriter singleton whose encode throws for every object through
 * ProtoErrors.unsupported. Its class initializer builds property maps for tags 1 to 7, none of
 * them stored.
 */
package app.collect;

import encoding.SchemaWriter;

import util.ProtoErrors;

public final class UnsupportedEncoder6 implements SchemaWriter {

    public static final UnsupportedEncoder6 INSTANCE = new UnsupportedEncoder6();

    // Descripteurs des champs 1 à 7, construits sans être conservés
    static {
        // Each call wraps a fresh ProtoFieldTag with the default writer type. The immutable copies
        // are dropped right away, so encode has nothing to read from them.
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(3, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(4, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(5, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(6, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(7, SchemaWriterType.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object encoderContext) {
        // A nested field handed to this writer aborts ProtoWriter.encodeNested during the
        // measuring pass.
        throw ProtoErrors.unsupported(obj);
    }
}
