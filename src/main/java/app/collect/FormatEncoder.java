/*
 * Serializes a FormatMessage by writing its format value as field tag 1 into an EncodingContext.
 * The shared INSTANCE and the FORMAT field descriptor are built once, when the class loads.
 */
package app.collect;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.SchemaWriter;
import util.ProtoErrors;

import java.io.IOException;
import java.util.HashMap;

public final class FormatEncoder implements SchemaWriter {
    public static final FormatEncoder INSTANCE;
    public static final FieldSpec FORMAT;
    static {
        INSTANCE = new FormatEncoder();
        // The annotation map ties the descriptor to field tag 1 with the default writer type, and
        // is made immutable before FORMAT wraps it.
        HashMap annotations = ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT));
        FORMAT = new FieldSpec(ProtoErrors.immutableMap(annotations), "format");
    }

    /**
     * This writes the message's format value under the FORMAT field.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((EncodingContext) context).add(FORMAT, ((FormatMessage) value).format);
    }
}
