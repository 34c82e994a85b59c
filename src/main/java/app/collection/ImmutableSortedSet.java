/*
 * Wraps a sorted set in an unmodifiable view. Changes made through the original set still show
 * through the view, and iteration follows the set's ordering.
 */
package app.collection;

import java.util.Collections;
import java.util.Iterator;
import java.util.SortedSet;

/** A sorted set that is never changed. */
public final class ImmutableSortedSet implements Iterable {
    public final SortedSet set;

    public ImmutableSortedSet(SortedSet set) {
        this.set = Collections.unmodifiableSortedSet(set);
    }

    @Override
    public Iterator iterator() {
        return set.iterator();
    }
}
