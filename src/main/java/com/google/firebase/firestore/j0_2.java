package com.google.firebase.firestore;

/** A failed Firestore operation; a is its status code (null when none was given). */
public class j0_2 extends Exception {
    public i0_2 a;

    public j0_2(String message) {
        super(message);
    }

    public j0_2(String message, i0_2 code) {
        super(message);
        this.a = code;
    }
}
