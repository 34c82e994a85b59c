/*
 * Sink that encoders add named fields to; each add returns a context, so calls can be chained.
 */
package encoding;

import java.io.IOException;

public interface EncodingContext {
    EncodingContext add(FieldSpec field, Object value) throws IOException;

    EncodingContext add(FieldSpec field, long value) throws IOException;

    EncodingContext add(FieldSpec field, int value) throws IOException;
}
