/*
 * Serializes values as a tag byte followed by big-endian content: encode writes through writeValue
 * into an in-memory stream, and decode reads back with readValue, which advances the buffer's
 * position. Lists and maps recurse element by element, with a four-byte count first, and strings
 * and byte arrays carry a four-byte length before their bytes. The two protected methods are the
 * points a subclass overrides to change both directions.
 */
package app.codec;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import results.Codecs;

/**
 * The binary codec of the platform channels: each value is a type byte and its content (null, booleans,
 * Integer, Long, Double, String, byte[], List, Map).
 */
public class StandardCodec implements Codecs {
    /**
     * The codec keeps no fields, so one shared instance serves every caller.
     */
    public static final StandardCodec INSTANCE = new StandardCodec();

    @Override
    public ByteBuffer encode(Object message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeValue(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            // ByteArrayOutputStream does not throw IOException; this only converts the checked
            // type.
            throw new IllegalStateException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decode(ByteBuffer message) {
        // A null buffer decodes to null; an empty one fails with BufferUnderflowException.
        return message == null ? null : readValue(message);
    }

    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(0);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.writeByte(3);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(4);
            out.writeLong((Long) value);
        } else if (value instanceof Number) {
            out.writeByte(6);
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof String) {
            out.writeByte(7);
            // A string is written as its UTF-8 bytes behind a length prefix: "hi" takes 1 + 4 + 2
            // = 7 bytes.
            writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.writeByte(8);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof List) {
            out.writeByte(12);
            out.writeInt(((List<?>) value).size());
            for (Object element : (List<?>) value) {
                writeValue(out, element);
            }
        } else if (value instanceof Map) {
            out.writeByte(13);
            out.writeInt(((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    protected Object readValue(ByteBuffer in) {
        // Reads in the buffer's own byte order, which must be big-endian to match what
        // DataOutputStream wrote.
        byte type = in.get();
        switch (type) {
            case 0: return null;
            case 1: return true;
            case 2: return false;
            case 3: return in.getInt();
            case 4: return in.getLong();
            case 6: return in.getDouble();
            case 7: return new String(readBytes(in), StandardCharsets.UTF_8);
            case 8: return readBytes(in);
            case 12: {
                int size = in.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case 13: {
                int size = in.getInt();
                // Entry order is not kept, and a repeated key keeps its last value; Java evaluates
                // the key argument before the value, matching the write order.
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            // Any tag not listed above, such as 5, is rejected.
            default: throw new IllegalArgumentException("Message corrupted, type " + type);
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static byte[] readBytes(ByteBuffer in) {
        // A truncated buffer throws BufferUnderflowException, and a negative length throws
        // NegativeArraySizeException.
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return bytes;
    }
}
