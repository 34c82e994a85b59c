package model;

import java.util.ArrayList;
import java.util.List;

/** A dotted path to a field inside a document's data. */
public final class FieldKey {
    public final List<String> segments;

    public FieldKey(List<String> segments) {
        this.segments = List.copyOf(segments);
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    /** This path with one more segment at the end. */
    public FieldKey append(String segment) {
        ArrayList<String> longer = new ArrayList<>(segments);
        longer.add(segment);
        return new FieldKey(longer);
    }

    /** Whether other starts with all of this path's segments (a path is a prefix of itself). */
    public boolean isPrefixOf(FieldKey other) {
        return segments.size() <= other.segments.size() && other.segments.subList(0, segments.size()).equals(segments);
    }

    public String canonicalString() {
        return toString();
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
