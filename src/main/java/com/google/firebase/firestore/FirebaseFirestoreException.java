package com.google.firebase.firestore;

/** A failed Firestore operation and its status code (null when none was given). */
public class FirebaseFirestoreException extends Exception {
    public FirestoreErrorCode code;

    public FirebaseFirestoreException(String message) {
        super(message);
    }

    public FirebaseFirestoreException(String message, FirestoreErrorCode code) {
        super(message);
        this.code = code;
    }
}
