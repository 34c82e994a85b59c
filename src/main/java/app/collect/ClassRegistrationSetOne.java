package app.collect;

import encoding.SchemaWriter;
import proto.ProtoErrors;

/**
 * Schema writer whose encode always throws.
 */
public final class ClassRegistrationSetOne implements SchemaWriter {
    public static final ClassRegistrationSetOne INSTANCE = new ClassRegistrationSetOne();

    @Override
    public final void encode(Object value, Object output) {
        throw ProtoErrors.unsupportedValue(value);
    }

    static {
        // Only field number 1 is registered, at class initialisation.
        ProtoErrors.describe(ProtoErrors.annotate(ProtoMessage.class, new SchemaEntry(1, SchemaDefault.DEFAULT)));
    }
}
