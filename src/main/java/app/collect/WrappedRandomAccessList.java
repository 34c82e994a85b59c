/*
 * Behaves like WrappedCollection but carries the RandomAccess marker, which tells generic list
 * code that indexed access on it is fast.
 */
package app.collect;

import java.util.List;
import java.util.RandomAccess;

/**
 * WrappedCollection over a RandomAccess list.
 */
public class WrappedRandomAccessList extends WrappedCollection implements RandomAccess {
    public WrappedRandomAccessList(MultimapBase multimap, Object key, List delegate, WrappedCollection ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
