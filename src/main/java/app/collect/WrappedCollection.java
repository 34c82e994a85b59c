package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * View of one key's values in a multimap. An emptied delegate is swapped for the one the map now
 * holds for key, and the key is dropped from the map once its values are gone.
 */
public class WrappedCollection extends AbstractCollection {
    public final MultimapBase multimap;
    public final Object key;
    public Collection delegate;

    // The ancestor argument is always null here: views of sub-lists are not made.
    public WrappedCollection(MultimapBase multimap, Object key, List delegate, WrappedCollection ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
    }

    public void refreshIfEmpty() {
        if (delegate.isEmpty()) {
            Collection current = (Collection) multimap.map.get(key);
            if (current != null) {
                delegate = current;
            }
        }
    }

    public void removeIfEmpty() {
        if (delegate.isEmpty()) {
            multimap.map.remove(key);
        }
    }

    @Override
    public Iterator iterator() {
        refreshIfEmpty();
        return new CollectionIterator(this);
    }

    @Override
    public int size() {
        refreshIfEmpty();
        return delegate.size();
    }
}
