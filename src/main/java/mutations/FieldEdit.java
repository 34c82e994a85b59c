package mutations;

import java.util.function.UnaryOperator;

import model.FieldKey;
import protos.ProtoValue;

/**
 * A field transform the server works out (an increment, a server time); operation gives the base value it starts
 * from, taken from the field's current value, or null when it needs none.
 */
public final class FieldEdit {
    public final FieldKey field;
    public final UnaryOperator<ProtoValue> operation;

    public FieldEdit(FieldKey field, UnaryOperator<ProtoValue> operation) {
        this.field = field;
        this.operation = operation;
    }
}
