package app.collect;

import java.util.AbstractSet;

/**
 * Read-only set that copies its elements into an array and may cache a list view of them.
 */
public abstract class AbstractSetView extends AbstractSet {
    public ImmutableListBase cachedList;

    /** Copies the elements into dst from offset on and returns the offset after the last one. */
    public abstract int copyIntoArray(int offset, Object[] dst);
}
