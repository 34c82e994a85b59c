/*
 * An immutable list of path segments, shown joined by "/" and ordered segment by segment.
 */
package app.model;

import java.util.List;

/** A slash-separated path of segments, such as a collection or document path. */
public final class ResourcePath implements Comparable<ResourcePath> {
    public static final ResourcePath EMPTY = new ResourcePath(List.of());

    public final List<String> segments;

    public ResourcePath(List<String> segments) {
        // List.copyOf makes an unmodifiable copy, so later changes to the caller's list don't show
        // here, and null segments throw.
        this.segments = List.copyOf(segments);
    }

    public String canonicalString() {
        return String.join("/", segments);
    }

    @Override
    public int compareTo(ResourcePath other) {
        // Compares the shared prefix with String.compareTo and, if that is equal, puts the shorter
        // path first: ["a"] comes before ["a","b"], and ["a","z"] before ["b"].
        int size = Math.min(segments.size(), other.segments.size());
        for (int i = 0; i < size; i++) {
            int cmp = segments.get(i).compareTo(other.segments.get(i));
            if (cmp != 0) {
                return cmp;
            }
        }
        return Integer.compare(segments.size(), other.segments.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourcePath && segments.equals(((ResourcePath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return canonicalString();
    }
}
