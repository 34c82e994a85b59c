package app.model;

import model.ObjectData;

/** A document: its key, its field data, the version it was read or written at, and whether it exists. */
public final class Document {
    public final DocumentKey key;
    public final ObjectData data;
    public SnapshotVersion version = SnapshotVersion.NONE;
    /** False for a key the cache holds no document for, until a write creates it. */
    public boolean found = true;

    public Document(DocumentKey key, ObjectData data) {
        this.key = key;
        this.data = data;
    }

    /** A document under the key that does not exist yet, with no fields. */
    public static Document missing(DocumentKey key) {
        Document document = new Document(key, new ObjectData());
        document.found = false;
        return document;
    }

    public boolean exists() {
        return found;
    }

    public void setVersion(SnapshotVersion version) {
        this.version = version;
    }

    /** A copy to change without changing this one. */
    public Document copy() {
        Document copy = new Document(key, data.copy());
        copy.version = version;
        copy.found = found;
        return copy;
    }
}
