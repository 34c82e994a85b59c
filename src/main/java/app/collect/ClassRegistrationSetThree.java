package app.collect;

import encoding.SchemaWriter;
import proto.ProtoErrors;

/**
 * Schema writer whose encode always throws.
 */
public final class ClassRegistrationSetThree implements SchemaWriter {

    public static final ClassRegistrationSetThree INSTANCE = new ClassRegistrationSetThree();

    @Override
    public final void encode(Object value, Object output) {
        throw ProtoErrors.unsupportedValue(value);
    }

    static {
        // Class initialisation registers field numbers 1 to 3 on ProtoMessage with defaults.
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(1, SchemaDefault.DEFAULT)));
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(2, SchemaDefault.DEFAULT)));
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(3, SchemaDefault.DEFAULT)));
    }
}
