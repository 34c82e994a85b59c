// Stand-in for Firebase Firestore's com.google.firebase.firestore.FieldValue: a sentinel value; a() names its method.
package com.google.firebase.firestore;

public abstract class FieldValue {
    /** The name of the method that makes this sentinel, such as "FieldValue.delete". */
    public abstract String a();
}
