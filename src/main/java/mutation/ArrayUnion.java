package mutation;

import java.util.List;
import protos.ProtoValue;

/** Transform: add each element the array does not hold yet. */
public final class ArrayUnion {
    public final List<ProtoValue> elements;

    public ArrayUnion(List<ProtoValue> elements) {
        this.elements = elements;
    }
}
