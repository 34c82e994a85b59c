/*
 * A sentinel with no fields; a() returns its FieldValue method name.
 */
package com.google.firebase.firestore;

/** FieldValue.delete(): the delete sentinel. */
public final class DeleteFieldValue extends FieldValue {
    @Override
    public String a() {
        return "FieldValue.delete";
    }
}
