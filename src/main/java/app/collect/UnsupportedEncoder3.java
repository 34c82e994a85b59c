/*
 * A stateless SchemaWriter singleton whose encode throws, for every object, the exception built by
 * ProtoErrors.unsupported. Loading the class also builds eight field property maps, tags 1 through
 * 8, none of which encode uses.
 */
package app.collect;

import encoding.SchemaWriter;

import util.ProtoErrors;

public final class UnsupportedEncoder3 implements SchemaWriter {

    public static final UnsupportedEncoder3 INSTANCE = new UnsupportedEncoder3();

    // Descripteurs des champs 1 à 8, construits sans être conservés
    static {
        // Each map pairs ProtoMessage with one tag and the default writer type. The copies are
        // discarded, so no field of this class refers to them.
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(3, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(4, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(5, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(6, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(7, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(8, SchemaWriterType.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object encoderContext) {
        // The exception is thrown, not returned. Used by ProtoWriter.encodeNested, this fails in
        // the measuring pass, so no tag or length for the field reaches the real stream.
        throw ProtoErrors.unsupported(obj);
    }
}
