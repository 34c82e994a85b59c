/*
 * Shared SchemaWriter singleton whose encode always throws; its static initializer builds one
 * ProtoMessage property map, for field tag 1, with SchemaWriterType.DEFAULT.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class RegistryHolder6 implements SchemaWriter {
    public static final RegistryHolder6 INSTANCE = new RegistryHolder6();

    @Override // encoding.SchemaWriter
    public final void encode(Object obj, Object context) {
        throw ProtoErrors.unsupported(obj);
    }

    static {
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
    }
}
