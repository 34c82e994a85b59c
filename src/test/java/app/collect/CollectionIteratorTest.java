/*
 * Tests iterators over a multimap's backing map, which holds a value collection per key. The tests
 * check that removals through the entry, value and key iterators keep totalSize equal to the
 * number of values, and that a key is dropped once its collection empties. The fixture is a
 * LinkedHashMap with a holding [1, 2] and b holding [3], so iteration runs a then b and totalSize
 * starts at 3.
 */
package app.collect;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class CollectionIteratorTest {
    private final Map map = new LinkedHashMap();
    private final MultimapBase multimap = new MultimapBase(map);

    public CollectionIteratorTest() {
        map.put("a", new ArrayList(List.of(1, 2)));
        map.put("b", new LinkedList(List.of(3)));
        // totalSize is set by hand because the collections were put into map directly, not through
        // the multimap.
        multimap.totalSize = 3;
    }

    @Test
    public void kindsIterateAndRemoveKeepingTotalSize() {
        CollectionIterator entries = new CollectionIterator(new AsMapView(multimap, map));
        Map.Entry a = (Map.Entry) entries.next();
        assertEquals("a", a.getKey());
        // An ArrayList value is wrapped as WrappedRandomAccessList; the LinkedList value below is
        // not.
        assertTrue(a.getValue() instanceof WrappedRandomAccessList);
        Map.Entry b = (Map.Entry) entries.next();
        assertFalse(b.getValue() instanceof WrappedRandomAccessList);
        assertEquals(List.of(3), new ArrayList((Collection) b.getValue()));
        // Removing entry b subtracts its one value, so 3 becomes 2, and key b leaves the map.
        entries.remove();
        assertFalse(entries.hasNext());
        assertEquals(2, multimap.totalSize);
        assertEquals(Set.of("a"), map.keySet());

        List values = (List) map.get("a");
        Iterator it = ((Collection) a.getValue()).iterator();
        assertEquals(1, it.next());
        // Removing through a value view lowers totalSize by one per element. Emptying a's list
        // removes key a as well.
        it.remove();
        assertEquals(1, multimap.totalSize);
        assertEquals(List.of(2), values);
        assertEquals(2, it.next());
        it.remove();
        assertFalse(it.hasNext());
        assertTrue(map.isEmpty()); // the emptied key is dropped
        assertEquals(0, multimap.totalSize);

        map.put("c", new ArrayList(List.of(4, 5)));
        multimap.totalSize = 2;
        CollectionIterator keys = new CollectionIterator(new KeySetView(multimap), map.entrySet().iterator());
        assertEquals("c", keys.next());
        // The key iterator's remove subtracts c's whole collection of two values, taking totalSize
        // from 2 to 0.
        keys.remove();
        assertEquals(0, multimap.totalSize);
        assertTrue(map.isEmpty());
    }

    @Test
    public void removeWithoutNextFails() {
        for (int kind = 0; kind < 2; kind++) {
            CollectionIterator it = kind == 0 ? new CollectionIterator(new AsMapView(multimap, map))
                    : new CollectionIterator(new KeySetView(multimap), map.entrySet().iterator());
            // remove is allowed only once after each next: before any next, and on a second
            // remove, it throws IllegalStateException.
            assertThrows(IllegalStateException.class, it::remove);
            it.next();
            it.remove();
            assertThrows(IllegalStateException.class, it::remove);
        }
        // Each pass removes the first remaining key, a and then b, so all three values are gone.
        assertEquals(0, multimap.totalSize);
    }

    @Test
    public void replacedCollectionIsConcurrentChange() {
        List values = (List) map.get("a");
        WrappedCollection view = new WrappedCollection(multimap, "a", values, null);
        Iterator it = view.iterator();
        it.next();
        values.clear();
        map.put("a", new ArrayList(List.of(7)));
        // The view still holds the old list, which the map no longer uses, so its iterator reports
        // a concurrent change.
        assertThrows(ConcurrentModificationException.class, it::hasNext);
        // A view made over the emptied list picks up the new one.
        assertEquals(List.of(7), new ArrayList(new WrappedCollection(multimap, "a", values, null)));
    }
}
