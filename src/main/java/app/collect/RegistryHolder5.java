package app.collect;

import encoding.SchemaWriter;
import support.ProtoErrors;

public final class RegistryHolder5 implements SchemaWriter {
    public static final RegistryHolder5 INSTANCE = new RegistryHolder5();

    /**
     * This writer always throws, so it can never encode a value.
     */
    @Override // encoding.SchemaWriter
    public final void encode(Object obj, Object context) {
        throw ProtoErrors.encodeError(obj);
    }

    static {
        Class cls = ProtoMessage.class;
        ProtoErrors.buildDescriptor(ProtoErrors.withProperty(cls, new SchemaEntry(1, SchemaDefault.DEFAULT)));
        ProtoErrors.buildDescriptor(ProtoErrors.withProperty(cls, new SchemaEntry(2, SchemaDefault.DEFAULT)));
        ProtoErrors.buildDescriptor(ProtoErrors.withProperty(cls, new SchemaEntry(3, SchemaDefault.DEFAULT)));
    }
}
