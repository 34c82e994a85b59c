/*
 * Singleton SchemaWriter whose encode only throws. Class loading builds two unused property maps,
 * for tags 1 and 2.
 */
package app.collect;

import encoding.SchemaWriter;

import util.ProtoErrors;

public final class UnsupportedEncoder5 implements SchemaWriter {

    public static final UnsupportedEncoder5 INSTANCE = new UnsupportedEncoder5();

    // Descripteurs des champs 1 et 2, construits sans être conservés
    static {
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object ignored) {
        // The second argument is never read. The object alone goes to ProtoErrors.unsupported,
        // whose result is thrown.
        throw ProtoErrors.unsupported(obj);
    }
}
