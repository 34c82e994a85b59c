package com.google.firebase.firestore;

/** FieldValue.increment(): operand is the number to add. */
public final class NumericIncrementFieldValue extends FieldValue {
    public final Number operand;

    public NumericIncrementFieldValue(Number operand) {
        this.operand = operand;
    }

    @Override
    public String a() {
        return "FieldValue.increment";
    }
}
