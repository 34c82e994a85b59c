package com.google.firebase.firestore;

import java.util.Map;

/** A document as read: its reference and its fields, null when the document does not exist. */
public final class DocumentSnapshot {
    public final DocumentReference reference;
    public final Map<String, Object> data;

    public DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }
}
