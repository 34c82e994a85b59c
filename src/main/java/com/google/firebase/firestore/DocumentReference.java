package com.google.firebase.firestore;

/** A reference to one document: its slash-separated path in its database. */
public final class DocumentReference {
    public final String path;
    public final FirebaseFirestore firestore;

    public DocumentReference(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }
}
