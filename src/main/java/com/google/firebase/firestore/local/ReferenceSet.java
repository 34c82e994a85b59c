package com.google.firebase.firestore.local;

import app.model.DocumentKey;

import java.util.HashSet;

/** Document keys referenced in memory; containsKey tells whether a key is among them. */
public final class ReferenceSet {
    public final HashSet<DocumentKey> keys = new HashSet<>();

    public boolean containsKey(DocumentKey key) {
        return keys.contains(key);
    }
}
