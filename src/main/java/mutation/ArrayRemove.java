package mutation;

import java.util.List;
import protos.ProtoValue;

/** Transform: remove every occurrence of each element from the array. */
public final class ArrayRemove {
    public final List<ProtoValue> elements;

    public ArrayRemove(List<ProtoValue> elements) {
        this.elements = elements;
    }
}
