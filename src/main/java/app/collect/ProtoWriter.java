/*
 * Writes objects in protobuf wire format to the current output stream. It implements
 * EncodingContext, so registered encoders call back into its add methods. addObject chooses a path
 * by runtime type: strings, bytes, floating and integral numbers, and booleans are written inline,
 * and collections repeat the field once per item. Maps and encoder-backed objects become
 * length-delimited nested messages. Integer fields take their tag and int encoding from the
 * field's ProtoMessage property. encodeNested swaps out for a counting stream while it measures,
 * so out is state shared by every call on an instance.
 */
package app.collect;

import encoding.EncoderBase;
import encoding.EncodingContext;
import encoding.EncodingError;
import encoding.FieldSpec;
import encoding.SchemaWriter;
import encoding.ValueWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import util.ProtoErrors;

public final class ProtoWriter implements EncodingContext {
    /**
     * Both maps are keyed by exact runtime class, so a subclass has no entry unless it is
     * registered. objectEncoders is consulted before valueEncoders.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final SchemaWriter fallbackEncoder;
    /**
     * encodeNested replaces this while it measures a nested message and then restores it. Writes
     * during that pass are counted, not emitted.
     */
    public OutputStream out;
    
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldSpec KEY_FIELD;
    public static final FieldSpec VALUE_FIELD;
    public static final MapEntryWriter NULL_ENCODER;
    
    static {
        // Descriptors for a map entry: the key uses tag 1 and the value uses tag 2, both with the
        // default writer type.
        HashMap keyProperties = ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(1, SchemaWriterType.DEFAULT));
        KEY_FIELD = new FieldSpec(ProtoErrors.immutableMap(keyProperties), "key");
        HashMap valueProperties = ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(2, SchemaWriterType.DEFAULT));
        VALUE_FIELD = new FieldSpec(ProtoErrors.immutableMap(valueProperties), "value");
        NULL_ENCODER = new MapEntryWriter(0);
    }
    
    public ProtoWriter(ByteArrayOutputStream out, HashMap objectEncoders, HashMap valueEncoders, SchemaWriter fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
    
    /**
     * Reads the tag number from the field's ProtoMessage property. A field without one throws
     * EncodingError rather than writing an untagged value.
     */
    public static int fieldTag(FieldSpec field) {
        ProtoMessage schema = (ProtoMessage) field.property(ProtoMessage.class);
        if (schema != null) {
            return schema.tag();
        }
        throw new EncodingError("Field has no @Protobuf config");
    }
    
    /**
     * Emits 7 bits per byte, low bits first, and sets the high bit while more bits follow. For
     * 300, the first byte is 44 with the high bit set (172), then 2. The unsigned shift makes a
     * negative int end after 5 bytes.
     */
    public void writeVarint32(int value) throws IOException {
        while (true) {
            if ((value & -128) == 0) {
                out.write(value);
                break;
            } else {
                out.write((value & 127) | 128);
                value >>>= 7;
            }
        }
    }
    
    /**
     * Same scheme over 64 bits. A negative long always takes 10 bytes, because the unsigned shift
     * runs out of bits only after ten groups.
     */
    public void writeVarint64(long value) throws IOException {
        while (true) {
            if ((value & -128L) == 0L) {
                out.write((int) value);
                break;
            } else {
                out.write(((int) value & 127) | 128);
                value >>>= 7;
            }
        }
    }
    
    @Override
    public EncodingContext add(FieldSpec fieldDescriptor, Object obj) throws IOException {
        addObject(fieldDescriptor, obj, true);
        return this;
    }
    
    /**
     * The order of checks matters: Double and Float must be tested before the general Number
     * branch, or they would be truncated by longValue. A null value writes nothing, even when
     * skipDefault is false.
     */
    public final void addObject(FieldSpec fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) return;
        
        if (obj instanceof CharSequence) {
            CharSequence value = (CharSequence) obj;
            // With skipDefault, an empty string is omitted entirely, matching proto3 defaults. The
            // tag is the field number shifted left by 3 plus wire type 2, so field 3 gives 26.
            if (!skipDefault || value.length() != 0) {
                writeVarint32((fieldTag(fieldDescriptor) << 3) | 2);
                
                byte[] bytes = value.toString().getBytes(UTF_8);
                writeVarint32(bytes.length);
                out.write(bytes);
            }
        } else if (obj instanceof Collection) {
            // Each item repeats the field tag, with defaults kept, so an empty string inside a
            // list is still written.
            for (Object item : (Collection<?>) obj) {
                addObject(fieldDescriptor, item, false);
            }
        } else if (obj instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                // Each entry is written as its own nested message under the map's field, through
                // NULL_ENCODER, with defaults kept.
                encodeNested(NULL_ENCODER, fieldDescriptor, entry, false);
            }
        } else if (obj instanceof Double) {
            double value = (Double) obj;
            // With skipDefault, negative zero is also skipped, since -0.0 compares equal to 0.0.
            // The value goes out as 8 little-endian bytes, after a tag with wire type 1.
            if (!skipDefault || value != 0.0) {
                writeVarint32((fieldTag(fieldDescriptor) << 3) | 1);
                ByteBuffer buffer = ByteBuffer.allocate(8);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                out.write(buffer.putDouble(value).array());
            }
        } else if (obj instanceof Float) {
            float value = (Float) obj;
            if (!skipDefault || value != 0.0f) {
                writeVarint32((fieldTag(fieldDescriptor) << 3) | 5);
                ByteBuffer buffer = ByteBuffer.allocate(4);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                out.write(buffer.putFloat(value).array());
            }
        } else if (obj instanceof Number) {
            // Every other Number, such as Integer, Short or Long, is widened or narrowed with
            // longValue and goes through the long path.
            addSingleLong(fieldDescriptor, ((Number) obj).longValue(), skipDefault);
        } else if (obj instanceof Boolean) {
            addSingleInt(fieldDescriptor, (Boolean) obj ? 1 : 0, skipDefault);
        } else if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (!skipDefault || bytes.length != 0) {
                writeVarint32((fieldTag(fieldDescriptor) << 3) | 2);
                writeVarint32(bytes.length);
                out.write(bytes);
            }
        } else {
            // A SchemaWriter for the exact class takes priority. Its output is framed as a
            // length-delimited nested message.
            SchemaWriter fieldEncoder = (SchemaWriter) objectEncoders.get(obj.getClass());
            if (fieldEncoder != null) {
                encodeNested(fieldEncoder, fieldDescriptor, obj, skipDefault);
            } else {
                EncoderBase valueEncoder = (ValueWriter) valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    // The one shared context is reset before each value encoder runs, so it starts
                    // with encoded false and carries this field and flag.
                    contextWrapper.encoded = false;
                    contextWrapper.field = fieldDescriptor;
                    contextWrapper.skipDefault = skipDefault;
                    valueEncoder.encode(obj, contextWrapper);
                } else if (obj instanceof NumberedEnum) {
                    // Enums always skip a zero value here, even inside a collection. So an enum
                    // whose number or ordinal is 0 is never written by this path.
                    addSingleInt(fieldDescriptor, ((NumberedEnum) obj).number(), true);
                } else if (obj instanceof Enum) {
                    addSingleInt(fieldDescriptor, ((Enum<?>) obj).ordinal(), true);
                } else {
                    // Types with no registered encoder and no enum form are handed to the fallback
                    // writer as a nested message.
                    encodeNested(fallbackEncoder, fieldDescriptor, obj, skipDefault);
                }
            }
        }
    }
    
    // Encode un int selon l'encodage déclaré par le champ (varint, zigzag ou fixe)
    public final void addSingleInt(FieldSpec fieldDescriptor, int intValue, boolean skipDefault) throws IOException {
        if (!skipDefault || intValue != 0) {
            ProtoMessage schema = (ProtoMessage) fieldDescriptor.property(ProtoMessage.class);
            if (schema == null) {
                throw new EncodingError("Field has no @Protobuf config");
            }
            // The case is chosen by the ordinal of the field's declared int encoding.
            switch (schema.intEncoding().ordinal()) {
                case 0: // varint
                    writeVarint32((schema.tag() << 3) | 0);
                    // A negative int written as a plain varint takes 5 bytes, because
                    // writeVarint32 shifts without sign.
                    writeVarint32(intValue);
                    break;
                case 1: // zigzag
                    writeVarint32((schema.tag() << 3) | 0);
                    // Zigzag maps small magnitudes to small codes: 0 becomes 0, -1 becomes 1, 1
                    // becomes 2, and -2 becomes 3.
                    writeVarint32((intValue + intValue) ^ (intValue >> 31));
                    break;
                case 2: // fixe
                    // The fixed form uses wire type 5 and 4 little-endian bytes.
                    writeVarint32((schema.tag() << 3) | 5);
                    ByteBuffer buffer = ByteBuffer.allocate(4);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    out.write(buffer.putInt(intValue).array());
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    public EncodingContext add(FieldSpec fieldDescriptor, long value) throws IOException {
        addSingleLong(fieldDescriptor, value, true);
        return this;
    }
    
    // Encode un long selon l'encodage déclaré par le champ (varint, zigzag ou fixe)
    public final void addSingleLong(FieldSpec fieldDescriptor, long value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0L) {
            ProtoMessage schema = (ProtoMessage) fieldDescriptor.property(ProtoMessage.class);
            if (schema == null) {
                throw new EncodingError("Field has no @Protobuf config");
            }
            switch (schema.intEncoding().ordinal()) {
                case 0: // varint
                    writeVarint32((schema.tag() << 3) | 0);
                    writeVarint64(value);
                    break;
                case 1: // zigzag
                    writeVarint32((schema.tag() << 3) | 0);
                    // The 64-bit zigzag uses a shift of 63; with it, -1 encodes as a single byte
                    // of 1.
                    writeVarint64((value + value) ^ (value >> 63));
                    break;
                case 2: // fixe
                    // The fixed form for longs uses wire type 1 and 8 little-endian bytes.
                    writeVarint32((schema.tag() << 3) | 1);
                    ByteBuffer buffer = ByteBuffer.allocate(8);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    out.write(buffer.putLong(value).array());
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    public EncodingContext add(FieldSpec fieldDescriptor, int intValue) throws IOException {
        addSingleInt(fieldDescriptor, intValue, true);
        return this;
    }
    
    // Premier passage pour mesurer la longueur du message imbriqué,
    // puis écriture du tag, de la longueur et du message
    public final void encodeNested(SchemaWriter encoder, FieldSpec fieldDescriptor,
                             Object value, boolean skipDefault) throws IOException {
        long length;
        // First pass: the encoder writes into a counter, so only the byte length of the nested
        // message is known afterwards.
        try (LengthCounter counter = new LengthCounter(0)) {
            counter.length = 0L;
            OutputStream previous = this.out;
            this.out = counter;
            try {
                encoder.encode(value, this);
            } finally {
                // The finally block restores the real stream even if the encoder throws, so later
                // writes do not land in the counter.
                this.out = previous;
            }
            length = counter.length;
        }
        // With skipDefault, a nested message that encodes to zero bytes is omitted along with its
        // tag.
        if (skipDefault && length == 0L) {
            return;
        }
        writeVarint32((fieldTag(fieldDescriptor) << 3) | 2);
        writeVarint64(length);
        // Second pass: the same encoder runs again against the real stream. It must emit exactly
        // the measured number of bytes, or the length prefix will not match.
        encoder.encode(value, this);
    }
    
    // Contexte réutilisé pour les encodeurs de valeurs
    public final ValueContext contextWrapper = new ValueContext(this, 0);
}
