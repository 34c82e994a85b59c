/*
 * Holds the list given to an arrayRemove write, kept as passed without a copy; a() returns the
 * write's name.
 */
package com.google.firebase.firestore;

import java.util.List;

/** FieldValue.arrayRemove(): the elements to remove. */
public final class ArrayRemoveFieldValue extends FieldValue {
    public final List elements;

    public ArrayRemoveFieldValue(List elements) {
        this.elements = elements;
    }

    @Override
    public String a() {
        return "FieldValue.arrayRemove";
    }
}
