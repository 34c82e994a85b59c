/*
 * Shared SchemaWriter singleton whose encode never completes normally. Class loading builds
 * ProtoMessage property maps for field tags 1 and 2.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class RegistryHolder9 implements SchemaWriter {
    public static final RegistryHolder9 INSTANCE = new RegistryHolder9();

    @Override // encoding.SchemaWriter
    public final void encode(Object obj, Object context) {
        // Always throws the value returned by ProtoErrors.unsupported.
        throw ProtoErrors.unsupported(obj);
    }

    static {
        Class cls = ProtoMessage.class;
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(cls, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(cls, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
    }
}
