package mutation;

import protos.ProtoValue;

/** Transform: add the operand to the field's number. */
public final class NestedValue {
    public final ProtoValue operand;

    public NestedValue(ProtoValue operand) {
        this.operand = operand;
    }
}
