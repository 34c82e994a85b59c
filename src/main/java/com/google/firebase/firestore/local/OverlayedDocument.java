package com.google.firebase.firestore.local;

import app.model.Document;
import mask.PathMask;

/** A document as its overlay leaves it, with the mask of the fields the overlay changed. */
public final class OverlayedDocument {
    public final Document document;
    public final PathMask mutatedFields;

    public OverlayedDocument(Document document, PathMask mask) {
        this.document = document;
        this.mutatedFields = mask;
    }
}
