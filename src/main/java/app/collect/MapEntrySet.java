/*
 * Presents a MapStore's entries as a fixed-size set backed by an array with two slots per entry.
 * contains answers by looking the key up in contactMap. iterator and copyIntoArray share an
 * EntryListView that is created on first use and kept in cachedList.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends AbstractSetView {
    public final transient MapStore contactMap;
    public final transient Object[] entries;
    public final transient int entryCount;

    public MapEntrySet(MapStore contactMap, Object[] entries) {
        this.contactMap = contactMap;
        this.entries = entries;
        // Two slots per entry: a 6-slot array gives 3 entries, and a 7-slot array also gives 3.
        this.entryCount = entries.length / 2;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value is never reported as contained.
            if (value != null && value.equals(this.contactMap.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        ImmutableListBase collection = this.cachedList;
        if (collection == null) {
            collection = new EntryListView(this);
            this.cachedList = collection;
        }
        return collection.copyIntoArray(offset, dst);
    }

    @Override
    public final Iterator iterator() {
        ImmutableListBase collection = this.cachedList;
        if (collection == null) {
            collection = new EntryListView(this);
            this.cachedList = collection;
        }
        return collection.listIterator(0);
    }

    @Override
    public final int size() {
        return this.entryCount;
    }
}
