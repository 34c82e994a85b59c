// Stand-in for Firebase's FirebaseFirestore: an in-memory database whose documents map a path to its fields.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {
    public final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();

    /** The reference to the document at path. */
    public p_2 d(String path) {
        return new p_2(path, this);
    }

    /** Checks that ref belongs to this database. */
    public void k(p_2 ref) {
        if (ref.b != this) {
            throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
        }
    }
}
