// Stand-in for Firebase's FirebaseFirestore: an in-memory database (its id in c) whose documents map a path to its fields.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import model.DocumentKey;

public class FirebaseFirestore {
    public final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();
    /** The database id. */
    public final DocumentKey c;

    /** The default database of a project left unnamed. */
    public FirebaseFirestore() {
        this(new DocumentKey("", "(default)"));
    }

    public FirebaseFirestore(DocumentKey c) {
        this.c = c;
    }

    /** The reference to the document at path. */
    public DocumentReference d(String path) {
        return new DocumentReference(path, this);
    }

    /** Checks that ref belongs to this database. */
    public void k(DocumentReference ref) {
        if (ref.firestore != this) {
            throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
        }
    }
}
