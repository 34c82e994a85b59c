package com.google.firebase.firestore.local;

/** How much of a target an index serves. */
public enum f_2 {
    NONE,
    PARTIAL,
    FULL
}
