/*
 * A SchemaWriter singleton whose encode always throws ProtoErrors.unsupported for the value. A
 * static block runs once at class initialization and builds immutable property maps for
 * ProtoMessage field tags 1 and 2.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class ClassRegistrationSetTwo implements SchemaWriter {

    public static final ClassRegistrationSetTwo INSTANCE = new ClassRegistrationSetTwo();

    @Override
    public final void encode(Object value, Object output) {
        throw ProtoErrors.unsupported(value);
    }

    static {
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
    }
}
