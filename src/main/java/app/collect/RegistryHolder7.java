/*
 * Offers one shared SchemaWriter instance that cannot encode anything. Its static initializer runs
 * ProtoErrors.propertyMap on ProtoMessage for field tags 1 through 4 with SchemaWriterType.DEFAULT
 * and passes each result to immutableCopy.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class RegistryHolder7 implements SchemaWriter {
    public static final RegistryHolder7 INSTANCE = new RegistryHolder7();

    @Override // encoding.SchemaWriter
    public final void encode(Object obj, Object context) {
        // Every call throws the value returned by ProtoErrors.unsupported for obj.
        throw ProtoErrors.unsupported(obj);
    }

    static {
        Class cls = ProtoMessage.class;
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(cls, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(cls, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(cls, new ProtoFieldTag(3, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(cls, new ProtoFieldTag(4, SchemaWriterType.DEFAULT)));
    }
}
