/*
 * Tests whether a document sits directly inside one collection by comparing key path segments.
 */
package app.bridge;

import app.model.Document;
import app.model.ResourcePath;
import java.util.List;

/** A collection query's match rule: documents directly inside the collection. */
public final class ChangeFilter {
    public final ResourcePath collection;

    public ChangeFilter(ResourcePath collection) {
        this.collection = collection;
    }

    public boolean matches(Document document) {
        List<String> path = document.key.path.segments;
        // With collection [rooms], [rooms, a] matches, while [rooms, a, msgs, b] fails the size
        // check.
        return path.size() == collection.segments.size() + 1 && path.subList(0, path.size() - 1).equals(collection.segments);
    }
}
