/*
 * Checks two set views used by an immutable map. MapEntrySet sits over an array of alternating
 * keys and values; EntrySetView sits over a list of keys. Each is given a MapStore that answers
 * lookups. The tests check which objects count as members, the iteration order and the index
 * copyIntoArray returns.
 */
package app.collect;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class MapEntrySetTest {
    private final MapStore map = Map.of("k", "v")::get;

    @Test
    public void entrySetMembershipIterationAndCopy() {
        MapEntrySet set = new MapEntrySet(map, new Object[] {"k", "v"});
        assertTrue(set.contains(new SimpleEntry("k", "v")));
        assertFalse(set.contains(new SimpleEntry("k", "w")));
        assertFalse(set.contains(new SimpleEntry("z", null)));
        // A bare key is not an entry, so it is not a member.
        assertFalse(set.contains("k"));
        Iterator it = set.iterator();
        assertEquals(new SimpleEntry("k", "v"), it.next());
        assertFalse(it.hasNext());
        ImmutableListBase list = set.cachedList;
        Object[] dst = new Object[2];
        // copyIntoArray writes from offset 1 and returns the next free index, 2. The cached list
        // is reused rather than rebuilt.
        assertEquals(2, set.copyIntoArray(1, dst));
        assertEquals(new SimpleEntry("k", "v"), dst[1]);
        assertSame(list, set.cachedList);
    }

    @Test
    public void sizesCountEveryEntry() {
        // Size is half the array length: four slots hold two entries.
        assertEquals(2, new MapEntrySet(map, new Object[] {"k", "v", "j", "w"}).size());
        MapEntrySet none = new MapEntrySet(map, new Object[0]);
        assertTrue(none.isEmpty());
        assertTrue(new EntrySetView(map, new EntryListView(none)).isEmpty());
    }

    @Test
    public void keySetMembershipIterationAndCopy() {
        ImmutableListBase keys = new ImmutableListBase() {
            public Object get(int i) { return List.of("k").get(i); }
            public int size() { return 1; }
        };
        EntrySetView set = new EntrySetView(map, keys);
        assertTrue(set.contains("k"));
        assertFalse(set.contains("v"));
        assertEquals(List.of("k"), new ArrayList(set));
        Object[] dst = new Object[3];
        assertEquals(3, set.copyIntoArray(2, dst));
        assertArrayEquals(new Object[] {null, null, "k"}, dst);
    }
}
