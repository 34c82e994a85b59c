package results;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import plugin.ChannelMessage;

/**
 * Turns channel messages into bytes and back; STRING writes a string as UTF-8. A method call is the list
 * [method, arguments], a reply the list [result] or [code, message, details].
 */
public interface Codecs {
    Codecs STRING = new Codecs() {
        @Override
        public ByteBuffer encode(Object message) {
            return message == null ? null : ByteBuffer.wrap(((String) message).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public Object decode(ByteBuffer message) {
            if (message == null) {
                return null;
            }
            byte[] bytes = new byte[message.remaining()];
            message.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    };

    ByteBuffer encode(Object message);

    Object decode(ByteBuffer message);

    /** The call held in message: its method name in primary, its arguments in secondary. */
    default ChannelMessage decodeMethodCall(ByteBuffer message) {
        List<?> call = (List<?>) decode(message);
        return new ChannelMessage(call.get(0), call.get(1));
    }
}
