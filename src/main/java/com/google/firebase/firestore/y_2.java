package com.google.firebase.firestore;

/** FieldValue.increment(): c is the number to add. */
public final class y_2 extends FieldValue {
    public final Number c;

    public y_2(Number c) {
        this.c = c;
    }

    @Override
    public String a() {
        return "FieldValue.increment";
    }
}
