package com.google.firebase.firestore;

/** A failed Firestore operation. */
public class j0_2 extends Exception {
    public j0_2(String message) {
        super(message);
    }
}
