package app.collect;

import encoding.SchemaWriter;
import proto.ProtoErrors;

/**
 * Schema writer whose encode always throws.
 */
public final class ClassRegistrationSetSix implements SchemaWriter {

    public static final ClassRegistrationSetSix INSTANCE = new ClassRegistrationSetSix();

    @Override
    public final void encode(Object value, Object output) {
        throw ProtoErrors.unsupportedValue(value);
    }

    static {
        // Class initialisation registers field numbers 1 to 6 on ProtoMessage, each with the
        // default.
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(1, SchemaDefault.DEFAULT)));
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(2, SchemaDefault.DEFAULT)));
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(3, SchemaDefault.DEFAULT)));
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(4, SchemaDefault.DEFAULT)));
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(5, SchemaDefault.DEFAULT)));
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(6, SchemaDefault.DEFAULT)));
    }
}
