package app.collect;

import encoding.EncodingError;
import encoding.FieldSpec;

import java.io.IOException;

/** The context a value encoder writes its one value through, into the field set by ProtoWriter. */
public final class ValueContext {
    public final ProtoWriter writer;
    public final int kind;
    public boolean encoded;
    public FieldSpec field;
    public boolean skipDefault;

    public ValueContext(ProtoWriter writer, int kind) {
        this.writer = writer;
        this.kind = kind;
    }

    public ValueContext add(Object value) throws IOException {
        if (encoded) {
            throw new EncodingError("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        writer.addObject(field, value, skipDefault);
        return this;
    }
}
