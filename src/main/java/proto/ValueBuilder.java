package proto;

import com.google.protobuf.MessageBuilder;
import java.util.LinkedHashMap;
import protos.ArrayValue;
import protos.ProtoValue;

/** Builds a ProtoValue holding a map or an array; each setter copies what it is given. */
public final class ValueBuilder extends MessageBuilder {
    public ValueBuilder() {
        super(new ProtoValue(null));
    }

    public void setMapValue(ProtoValues map) {
        copyOnWrite();
        ((ProtoValue) instance).value = new LinkedHashMap<>(map.fields);
    }

    public void setMapValueFrom(MapBuilder map) {
        copyOnWrite();
        ((ProtoValue) instance).value = new LinkedHashMap<>(map.fields);
    }

    public void setArrayValue(ArrayBuilder array) {
        copyOnWrite();
        ((ProtoValue) instance).value = new ArrayValue(array.values);
    }

    @Override
    protected Object copy(Object message) {
        return new ProtoValue(((ProtoValue) message).value);
    }
}
