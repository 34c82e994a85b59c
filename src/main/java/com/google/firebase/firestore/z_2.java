package com.google.firebase.firestore;

/** FieldValue.serverTimestamp(): the server-timestamp sentinel. */
public final class z_2 extends FieldValue {
    @Override
    public String a() {
        return "FieldValue.serverTimestamp";
    }
}
