// Stand-in for Firebase Firestore's com.google.firebase.firestore.FieldPath: a public field path, its internal path in a.
package com.google.firebase.firestore;

import model.FieldKey;

public final class FieldPath {
    public final FieldKey a;

    public FieldPath(FieldKey a) {
        this.a = a;
    }
}
