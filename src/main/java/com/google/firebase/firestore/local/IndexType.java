package com.google.firebase.firestore.local;

/** How much of a target an index serves. */
public enum IndexType {
    NONE,
    PARTIAL,
    FULL
}
