package results;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Turns channel messages into bytes; STRING writes a string as UTF-8. */
public interface Codecs {
    Codecs STRING = message -> message == null ? null : ByteBuffer.wrap(((String) message).getBytes(StandardCharsets.UTF_8));

    ByteBuffer encode(Object message);
}
