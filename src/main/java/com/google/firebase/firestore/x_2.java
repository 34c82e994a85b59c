package com.google.firebase.firestore;

/** FieldValue.delete(): the delete sentinel. */
public final class x_2 extends FieldValue {
    @Override
    public String a() {
        return "FieldValue.delete";
    }
}
