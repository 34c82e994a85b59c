/*
 * A stateless sentinel whose a() names the FieldValue method it stands for.
 */
package com.google.firebase.firestore;

/** FieldValue.serverTimestamp(): the server-timestamp sentinel. */
public final class ServerTimestampFieldValue extends FieldValue {
    @Override
    public String a() {
        return "FieldValue.serverTimestamp";
    }
}
