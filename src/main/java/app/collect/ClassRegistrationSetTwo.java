package app.collect;

import encoding.SchemaWriter;
import proto.ProtoErrors;

/**
 * Schema writer whose encode always throws.
 */
public final class ClassRegistrationSetTwo implements SchemaWriter {

    public static final ClassRegistrationSetTwo INSTANCE = new ClassRegistrationSetTwo();

    @Override
    public final void encode(Object value, Object output) {
        throw ProtoErrors.unsupportedValue(value);
    }

    static {
        // Class initialisation registers field numbers 1 and 2 on ProtoMessage with defaults.
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(1, SchemaDefault.DEFAULT)));
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(2, SchemaDefault.DEFAULT)));
    }
}
