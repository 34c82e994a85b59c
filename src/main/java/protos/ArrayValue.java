package protos;

import java.util.List;
import proto.ArrayBuilder;

/** An array field value. */
public final class ArrayValue {
    public static final ArrayValue EMPTY = new ArrayValue(List.of());

    private final List<ProtoValue> values;

    public ArrayValue(List<ProtoValue> values) {
        this.values = List.copyOf(values);
    }

    public static ArrayBuilder newBuilder() {
        return new ArrayBuilder();
    }

    public List<ProtoValue> values() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArrayValue && values.equals(((ArrayValue) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
