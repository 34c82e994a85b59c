/*
 * A SchemaWriter singleton whose encode method always throws the exception that
 * ProtoErrors.unsupported builds for the value, so it never writes output. Its static block runs
 * once, when the class is initialized, and passes ProtoMessage with field tags 1 through 5, each
 * with SchemaWriterType.DEFAULT, through ProtoErrors.propertyMap and then immutableCopy.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class ClassRegistrationSetFive implements SchemaWriter {

    public static final ClassRegistrationSetFive INSTANCE = new ClassRegistrationSetFive();

    @Override
    public final void encode(Object value, Object output) {
        throw ProtoErrors.unsupported(value);
    }

    static {
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(3, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(4, SchemaWriterType.DEFAULT)));
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(5, SchemaWriterType.DEFAULT)));
    }
}
