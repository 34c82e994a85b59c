package app.model;

import model.ObjectData;

/** A document: its key and its field data. */
public final class Document {
    public final DocumentKey key;
    public final ObjectData data;

    public Document(DocumentKey key, ObjectData data) {
        this.key = key;
        this.data = data;
    }
}
