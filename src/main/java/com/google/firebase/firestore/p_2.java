package com.google.firebase.firestore;

/** A reference to one document: its slash-separated path in database b. */
public final class p_2 {
    public final String path;
    public final FirebaseFirestore b;

    public p_2(String path, FirebaseFirestore b) {
        this.path = path;
        this.b = b;
    }
}
