package collection;

import app.collect.CollectionIterator;
import java.util.Collections;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/** A sorted set of document keys that is never changed: insert returns a new set. The keys are map's keys. */
public final class FieldSet implements Iterable {
    public final SortedMap map;

    public FieldSet(SortedMap map) {
        this.map = Collections.unmodifiableSortedMap(map);
    }

    public FieldSet insert(Object key) {
        TreeMap copy = new TreeMap(map);
        copy.put(key, null);
        return new FieldSet(copy);
    }

    /** A key iterator (CollectionIterator kind 1) over the map's entries; it has no owner, so it cannot remove. */
    @Override
    public Iterator iterator() {
        return new CollectionIterator(null, map.entrySet().iterator());
    }
}
