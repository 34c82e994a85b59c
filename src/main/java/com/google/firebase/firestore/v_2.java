package com.google.firebase.firestore;

import java.util.List;

/** FieldValue.arrayRemove(): c holds the elements to remove. */
public final class v_2 extends FieldValue {
    public final List c;

    public v_2(List c) {
        this.c = c;
    }

    @Override
    public String a() {
        return "FieldValue.arrayRemove";
    }
}
