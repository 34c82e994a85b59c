/*
 * Holds a shared empty document map backed by a TreeMap, which orders keys by
 * DocumentKey.compareTo.
 */
package app.model;

import app.collection.ImmutableSortedMap;
import java.util.TreeMap;

/** Document maps keyed by DocumentKey. */
public final class DocumentMaps {
    public static final ImmutableSortedMap EMPTY = new ImmutableSortedMap(new TreeMap());

    private DocumentMaps() {}
}
