/*
 * A SchemaWriter singleton whose encode always throws the exception ProtoErrors.unsupported builds
 * from the value. Its static block runs once at class initialization and builds property maps for
 * ProtoMessage field tags 1, 2 and 3, each with the DEFAULT writer type.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class ClassRegistrationSetThree implements SchemaWriter {

    public static final ClassRegistrationSetThree INSTANCE = new ClassRegistrationSetThree();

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
