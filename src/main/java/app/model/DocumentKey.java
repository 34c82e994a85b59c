/*
 * Wraps a ResourcePath, and its ordering, equality, hashing and text all come from that path, so
 * keys sort like their paths.
 */
package app.model;

/** The key of a document: its path. */
public final class DocumentKey implements Comparable<DocumentKey> {
    public final ResourcePath path;

    public DocumentKey(ResourcePath path) {
        this.path = path;
    }

    @Override
    public int compareTo(DocumentKey other) {
        // For example, "a/b" sorts before "a/b/c" because a path sorts before any longer path that
        // extends it.
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && path.equals(((DocumentKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
