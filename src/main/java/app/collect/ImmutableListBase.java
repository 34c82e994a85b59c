package app.collect;

import java.util.AbstractList;

/**
 * Read-only list that copies its elements into an array.
 */
public abstract class ImmutableListBase extends AbstractList {
    public int copyIntoArray(int offset, Object[] dst) {
        for (Object element : this) {
            dst[offset++] = element;
        }
        return offset;
    }
}
