package proto;

import java.util.ArrayList;
import protos.ProtoValue;

/** Collects an array value's elements in order. */
public final class ArrayBuilder {
    public final ArrayList<ProtoValue> values = new ArrayList<>();

    public void add(ProtoValue value) {
        values.add(value);
    }
}
