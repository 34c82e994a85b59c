package model;

import java.util.List;

/** A dotted path to a field inside a document's data. */
public final class FieldKey {
    public final List<String> segments;

    public FieldKey(List<String> segments) {
        this.segments = List.copyOf(segments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldKey && segments.equals(((FieldKey) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
