/*
 * A set view over a map's entries. contains looks the argument up in the MapStore and counts any
 * non-null result as present, while size, iteration from index 0 and copying into an array all
 * delegate to the entry list.
 */
package app.collect;

import java.util.Iterator;

public final class EntrySetView extends AbstractSetView {

    public final transient MapStore map;
    public final transient ImmutableListBase entryList;

    public EntrySetView(MapStore map, ImmutableListBase entryList) {
        this.map = map;
        this.entryList = entryList;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dest) {
        return this.entryList.copyIntoArray(offset, dest);
    }

    @Override
    public final Iterator iterator() {
        return this.entryList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.entryList.size();
    }

}
