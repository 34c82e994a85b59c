package com.google.firebase.firestore;

/** Why a Firestore operation failed (the status codes used here). */
public enum FirestoreErrorCode {
    FAILED_PRECONDITION,
    UNAUTHENTICATED
}
