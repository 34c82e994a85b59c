/*
 * A SchemaWriter singleton whose encode method always fails by throwing ProtoErrors.unsupported
 * for the given value. When the class is initialized, its static block builds immutable property
 * maps for ProtoMessage tags 1 to 3 using SchemaWriterType.DEFAULT.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class ClassRegistrationSetThreeAlt implements SchemaWriter {

    public static final ClassRegistrationSetThreeAlt INSTANCE = new ClassRegistrationSetThreeAlt();

    @Override
    public final void encode(Object value, Object output) {
        throw ProtoErrors.unsupported(value);
    }

    static {
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(3, SchemaWriterType.DEFAULT)));
    }
}
