package app.bridge;

/** A limbo document being resolved: its key, and active once the document was received. */
public final class DocumentEntry {
    public final Object key;
    public boolean active;

    public DocumentEntry(Object key) {
        this.key = key;
    }
}
