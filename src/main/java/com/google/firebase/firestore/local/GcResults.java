package com.google.firebase.firestore.local;

/** The outcome of a garbage collection run; the app reads none of its counts. */
public final class GcResults {
}
