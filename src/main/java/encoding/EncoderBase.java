package encoding;

import java.io.IOException;

/** Writes one value into the context it is given. */
public interface EncoderBase {
    void encode(Object value, Object context) throws IOException;
}
