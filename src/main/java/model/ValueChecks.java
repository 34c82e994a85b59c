package model;

import protos.ArrayValue;
import protos.ProtoValue;

/** Checks on field values: array test and membership by value equality. */
public final class ValueChecks {
    public static final ProtoValue NULL_VALUE = new ProtoValue(null);

    public static boolean isArray(ProtoValue value) {
        return value != null && value.value instanceof ArrayValue;
    }

    public static boolean contains(ArrayValue array, ProtoValue value) {
        return array.values().contains(value);
    }
}
