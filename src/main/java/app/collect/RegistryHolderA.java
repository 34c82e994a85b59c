package app.collect;

import encoding.SchemaWriter;
import support.ProtoErrors;

public final class RegistryHolderA implements SchemaWriter {
    public static final RegistryHolderA INSTANCE = new RegistryHolderA();

    @Override // encoding.SchemaWriter
    public final void encode(Object obj, Object context) {
        throw ProtoErrors.encodeError(obj);
    }

    static {
        Class cls = ProtoMessage.class;
        ProtoErrors.buildDescriptor(ProtoErrors.withProperty(cls, new SchemaEntry(1, SchemaDefault.DEFAULT)));
        ProtoErrors.buildDescriptor(ProtoErrors.withProperty(cls, new SchemaEntry(2, SchemaDefault.DEFAULT)));
    }
}
