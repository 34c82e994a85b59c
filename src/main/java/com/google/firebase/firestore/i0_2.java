package com.google.firebase.firestore;

/** Why a Firestore operation failed (the status codes used here). */
public enum i0_2 {
    FAILED_PRECONDITION,
    UNAUTHENTICATED
}
