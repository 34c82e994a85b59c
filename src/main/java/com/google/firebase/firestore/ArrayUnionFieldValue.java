/*
 * Holds the list given to an arrayUnion write, unchanged, and a() returns that write's FieldValue
 * method name.
 */
package com.google.firebase.firestore;

import java.util.List;

/** FieldValue.arrayUnion(): the elements to add. */
public final class ArrayUnionFieldValue extends FieldValue {
    public final List elements;

    public ArrayUnionFieldValue(List elements) {
        this.elements = elements;
    }

    @Override
    public String a() {
        return "FieldValue.arrayUnion";
    }
}
