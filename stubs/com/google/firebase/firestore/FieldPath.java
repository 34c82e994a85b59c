// Stand-in for Firebase Firestore's com.google.firebase.firestore.FieldPath: a public field path, its internal path in a.
package com.google.firebase.firestore;

import java.util.Arrays;
import model.FieldKey;

public final class FieldPath {
    public final FieldKey a;

    public FieldPath(FieldKey a) {
        this.a = a;
    }

    /** The path named by a dot-separated string, such as "a.b". */
    public static FieldPath a(String dotted) {
        return new FieldPath(new FieldKey(Arrays.asList(dotted.split("\\.", -1))));
    }
}
