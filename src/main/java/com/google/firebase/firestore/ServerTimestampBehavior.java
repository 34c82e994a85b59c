package com.google.firebase.firestore;

/** How server timestamps that are not yet set read. */
public enum ServerTimestampBehavior {
    NONE
}
