/*
 * A SchemaWriter singleton whose encode always throws the exception that ProtoErrors.unsupported
 * returns for the value, so nothing is ever written through it. The static block runs once, when
 * the class is initialized, and builds an immutable property map for ProtoMessage at each field
 * tag from 1 through 6. All six use SchemaWriterType.DEFAULT.
 */
package app.collect;

import encoding.SchemaWriter;
import util.ProtoErrors;

public final class ClassRegistrationSetSix implements SchemaWriter {

    public static final ClassRegistrationSetSix INSTANCE = new ClassRegistrationSetSix();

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
        ProtoErrors.immutableCopy(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(6, SchemaWriterType.DEFAULT)));
    }
}
