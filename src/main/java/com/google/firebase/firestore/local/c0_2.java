package com.google.firebase.firestore.local;

import app.model.Document;
import mask.PathMask;

/** A document as its overlay leaves it (a), with the mask of the fields the overlay changed (b). */
public final class c0_2 {
    public final Document a;
    public final PathMask b;

    public c0_2(Document document, PathMask mask) {
        this.a = document;
        this.b = mask;
    }
}
