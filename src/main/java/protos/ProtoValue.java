package protos;

import java.util.Objects;

/**
 * A field value: null, a Boolean, Long, Double or String, an ArrayValue, or a Map of names to values.
 */
public final class ProtoValue {
    public final Object value;

    public ProtoValue(Object value) {
        this.value = value;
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
