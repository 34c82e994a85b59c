/*
 * Serves as the iterator for three multimap views, chosen by the final kind field that each
 * constructor sets. Kind 0 walks an AsMapView's entries, kind 1 walks a KeySetView's keys, and
 * kind 2 walks the values of one WrappedCollection. lastReturned changes role with kind: it holds
 * the last value collection, the last entry, or the backing collection captured for change
 * detection. Each remove path lowers the owning multimap's totalSize by the number of values it
 * removes.
 */
package app.collect;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

public class CollectionIterator implements Iterator {
    public final int kind;
    public final Object owner;
    public final Iterator delegate;
    public Object lastReturned;

    public CollectionIterator(WrappedCollection map) {
        this.kind = 2;
        this.owner = map;
        Collection<?> collection = map.delegate;
        this.lastReturned = collection;
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    /**
     * Lets refreshIfEmpty run, then compares the wrapped collection's delegate by identity with
     * the one captured at construction. If it was replaced, iteration stops with
     * ConcurrentModificationException.
     */
    public void checkForComodification() {
        WrappedCollection map = (WrappedCollection) this.owner;
        map.refreshIfEmpty();
        if (map.delegate != (Collection) this.lastReturned) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            default:
                checkForComodification();
                return this.delegate.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                // Value collections must be Lists. Each is returned wrapped with the multimap and
                // its key, as a WrappedRandomAccessList when the list implements RandomAccess.
                Map.Entry entry = (Map.Entry) this.delegate.next();
                this.lastReturned = (Collection) entry.getValue();
                Object key = entry.getKey();
                List list = (List) entry.getValue();
                MultimapBase multimap = ((AsMapView) this.owner).multimap;
                return new SimpleEntry(key, list instanceof RandomAccess ? new WrappedRandomAccessList(multimap, key, list, null) : new WrappedCollection(multimap, key, list, null));
            case 1:
                Map.Entry entry2 = (Map.Entry) this.delegate.next();
                // The whole entry is kept so that remove can still reach its value collection.
                this.lastReturned = entry2;
                return entry2.getKey();
            default:
                checkForComodification();
                return this.delegate.next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                // Removes the key, subtracts its value count from totalSize and clears the values;
                // for example, a key with 3 values and a totalSize of 10 leaves 7. Clearing
                // lastReturned makes a second remove without next fail the state check.
                Checks.checkState("no calls to next() since the last call to remove()", this.lastReturned != null);
                this.delegate.remove();
                ((AsMapView) this.owner).multimap.totalSize -= ((Collection) this.lastReturned).size();
                ((Collection) this.lastReturned).clear();
                this.lastReturned = null;
                return;
            case 1:
                Checks.checkState("no calls to next() since the last call to remove()", this.lastReturned != null);
                Collection collection = (Collection) ((Map.Entry) this.lastReturned).getValue();
                this.delegate.remove();
                ((KeySetView) this.owner).multimap.totalSize -= collection.size();
                collection.clear();
                this.lastReturned = null;
                return;
            default:
                // Removes a single value, so totalSize drops by one before removeIfEmpty runs.
                this.delegate.remove();
                WrappedCollection map = (WrappedCollection) this.owner;
                map.multimap.totalSize--;
                map.removeIfEmpty();
                return;
        }
    }

    /**
     * Kind 2 with an iterator the caller supplies; the current delegate is captured for later
     * comparison.
     */
    public CollectionIterator(WrappedCollection map, ListIterator iterator) {
        this.kind = 2;
        this.owner = map;
        this.lastReturned = map.delegate;
        this.delegate = iterator;
    }

    /**
     * lastReturned starts null here and in the key-set constructor, so a remove before the first
     * next fails the state check.
     */
    public CollectionIterator(AsMapView map) {
        this.kind = 0;
        this.owner = map;
        this.delegate = map.submap.entrySet().iterator();
    }

    public CollectionIterator(KeySetView keySet, Iterator iterator) {
        this.kind = 1;
        this.delegate = iterator;
        this.owner = keySet;
    }
}
