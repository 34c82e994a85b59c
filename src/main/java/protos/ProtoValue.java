package protos;

import com.google.protobuf.NullValue;
import java.util.Map;
import java.util.Objects;
import proto.ValueBuilder;

/**
 * A field value: null, a Boolean, Long, Double or String, a Date, a document reference (firestore.DocumentReference), an
 * ArrayValue, or a Map of names to values. ValueBuilder sets the value of the one it builds.
 */
public final class ProtoValue {
    public Object value;

    public ProtoValue(Object value) {
        this.value = value;
    }

    public static ValueBuilder newBuilder() {
        return new ValueBuilder();
    }

    public static void setNullValue(ProtoValue message, NullValue nullValue) {
        message.value = null;
    }

    /** Whether this is a map value. */
    public boolean hasValue() {
        return value instanceof Map;
    }

    public boolean isNullValue() {
        return value == null;
    }

    /** The array held, or an empty array when the value is not one. */
    public ArrayValue arrayValue() {
        return value instanceof ArrayValue ? (ArrayValue) value : ArrayValue.EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProtoValue && Objects.equals(value, ((ProtoValue) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
