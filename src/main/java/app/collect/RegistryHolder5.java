/*
 * Offers one shared SchemaWriter whose encode never completes normally. Class loading builds
 * ProtoMessage property maps for field tags 1 to 3 with the DEFAULT writer type.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class RegistryHolder5 implements SchemaWriter {
    public static final RegistryHolder5 INSTANCE = new RegistryHolder5();

    @Override // encoding.SchemaWriter
    public final void encode(Object obj, Object context) {
        // Always throws the value returned by ProtoErrors.unsupported.
        throw ProtoErrors.unsupported(obj);
    }

    static {
        Class cls = ProtoMessage.class;
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(cls, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(cls, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(cls, new ProtoFieldTag(3, SchemaWriterType.DEFAULT)));
    }
}
