package proto;

import com.google.protobuf.i0_2;
import java.util.LinkedHashMap;
import protos.ArrayValue;
import protos.ProtoValue;

/** Builds a ProtoValue holding a map or an array; each setter copies what it is given. */
public final class ValueBuilder extends i0_2 {
    public ValueBuilder() {
        super(new ProtoValue(null));
    }

    public void setMapValue(ProtoValues map) {
        d();
        ((ProtoValue) b).value = new LinkedHashMap<>(map.fields);
    }

    public void setMapValueFrom(MapBuilder map) {
        d();
        ((ProtoValue) b).value = new LinkedHashMap<>(map.fields);
    }

    public void setArrayValue(ArrayBuilder array) {
        d();
        ((ProtoValue) b).value = new ArrayValue(array.values);
    }

    @Override
    protected Object copy(Object message) {
        return new ProtoValue(((ProtoValue) message).value);
    }
}
