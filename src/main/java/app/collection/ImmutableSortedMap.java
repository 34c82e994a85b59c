package app.collection;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

/** A sorted map that is never changed: insert returns a new map. */
public final class ImmutableSortedMap {
    public final SortedMap map;

    public ImmutableSortedMap(SortedMap map) {
        this.map = Collections.unmodifiableSortedMap(map);
    }

    public ImmutableSortedMap insert(Object key, Object value) {
        TreeMap copy = new TreeMap(map);
        copy.put(key, value);
        return new ImmutableSortedMap(copy);
    }
}
