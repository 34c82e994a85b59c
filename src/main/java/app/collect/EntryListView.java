package app.collect;

/**
 * List of a MapEntrySet's entries, read from its alternating keys and values.
 */
public final class EntryListView extends ImmutableListBase {
    public final MapEntrySet set;

    public EntryListView(MapEntrySet set) {
        this.set = set;
    }

    @Override
    public Object get(int index) {
        return new SimpleEntry(set.entries[2 * index], set.entries[2 * index + 1]);
    }

    @Override
    public int size() {
        return set.entryCount;
    }
}
