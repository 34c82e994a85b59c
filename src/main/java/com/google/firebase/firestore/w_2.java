package com.google.firebase.firestore;

import java.util.List;

/** FieldValue.arrayUnion(): c holds the elements to add. */
public final class w_2 extends FieldValue {
    public final List c;

    public w_2(List c) {
        this.c = c;
    }

    @Override
    public String a() {
        return "FieldValue.arrayUnion";
    }
}
