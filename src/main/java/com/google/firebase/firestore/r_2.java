package com.google.firebase.firestore;

import java.util.Map;

/** A document as read: its reference and its fields, null when the document does not exist. */
public final class r_2 {
    public final p_2 reference;
    public final Map<String, Object> data;

    public r_2(p_2 reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }
}
