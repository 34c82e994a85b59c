/*
 * A SchemaWriter singleton whose encode always throws ProtoErrors.unsupported for the value. Its
 * static block, run once at class initialization, handles ProtoMessage field tag 1.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class ClassRegistrationSetOne implements SchemaWriter {
    public static final ClassRegistrationSetOne INSTANCE = new ClassRegistrationSetOne();

    @Override
    public final void encode(Object value, Object output) {
        throw ProtoErrors.unsupported(value);
    }

    static {
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
    }
}
