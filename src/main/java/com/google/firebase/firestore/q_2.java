package com.google.firebase.firestore;

/** How server timestamps that are not yet set read. */
public enum q_2 {
    NONE
}
