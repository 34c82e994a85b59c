/*
 * Checks CompactHashing's bucket table and chained entry array, plus the hash and rounding helpers
 * used with them. A table slot holds a 1-based entry index, where 0 means empty. Each entry int
 * packs the hash bits above the mask together with the next index in its chain. findIndex walks
 * that chain and relinks it when it removes a match.
 */
package app.collect;

import static org.junit.Assert.*;

import org.junit.Test;

public class CompactHashingTest {
    private static final int MASK = 3;
    /**
     * The table has four slots, so MASK 3 picks a slot from the low two hash bits.
     */
    private final Object table = CompactHashing.newTable(MASK + 1);
    private final int[] entries = new int[3];
    private final Object[] keys = new Object[3];
    private final Object[] values = new Object[3];

    // Pushes key at the head of its bucket chain, as a hash table would insert it.
    private void insert(int i, Object key, Object value) {
        int hash = HashUtil.hash(key);
        keys[i] = key;
        values[i] = value;
        // The old head is read before the slot is overwritten and becomes this entry's next link.
        entries[i] = (hash & ~MASK) | CompactHashing.readEntry(hash & MASK, table);
        CompactHashing.writeEntry(hash & MASK, table, i + 1);
    }

    private int find(Object key, Object value, Object[] vals) {
        return CompactHashing.findIndex(key, value, MASK, table, entries, keys, vals);
    }

    @Test
    public void removesEntriesFromOneChain() {
        // "Aa", "BB" and "C#" share a hashCode, so all three chain in one bucket: C# -> BB -> Aa.
        insert(0, "Aa", 1);
        insert(1, "BB", 2);
        insert(2, "C#", 3);
        // A matching key with a different value is not found, and the chain is left as it was.
        assertEquals(-1, find("BB", 9, values));
        assertEquals(1, find("BB", 2, values)); // middle: C# is relinked to Aa
        // Null values match on the key alone. BB was already unlinked, so it is not found.
        assertEquals(-1, find("BB", null, null));
        assertEquals(0, find("Aa", null, null)); // tail
        assertEquals(2, find("C#", null, null)); // head: the slot empties
        assertEquals(0, CompactHashing.readEntry(HashUtil.hash("C#") & MASK, table));
        assertEquals(-1, find("zz", null, null));
    }

    @Test
    public void tablesBySizeReadUnsigned() {
        // The element type follows the size: up to 256 slots use byte[], up to 65536 use short[],
        // and larger tables use int[].
        Object bytes = CompactHashing.newTable(256);
        Object shorts = CompactHashing.newTable(512);
        Object ints = CompactHashing.newTable(65536 * 2);
        assertEquals(256, ((byte[]) bytes).length);
        assertEquals(65536, ((short[]) CompactHashing.newTable(65536)).length);
        assertTrue(ints instanceof int[]);
        CompactHashing.writeEntry(3, bytes, 200);
        CompactHashing.writeEntry(3, shorts, 60000);
        CompactHashing.writeEntry(3, ints, -5);
        // Byte and short slots are read back unsigned, so 200 and 60000 survive; int slots keep
        // their sign, so -5 stays -5.
        assertEquals(200, CompactHashing.readEntry(3, bytes));
        assertEquals(60000, CompactHashing.readEntry(3, shorts));
        assertEquals(-5, CompactHashing.readEntry(3, ints));
        // 1 and 6 fall outside the power-of-two range, and 1 << 31 is negative.
        for (int bad : new int[] {1, 6, 1 << 31}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> CompactHashing.newTable(bad));
            assertEquals("must be power of 2 between 2^1 and 2^30: " + bad, e.getMessage());
        }
    }

    @Test
    public void hashMixesWithMurmur3Constants() {
        assertEquals(-1017931171, HashUtil.hash(1));
        assertEquals(-783127538, HashUtil.hash("Aa"));
        // null hashes to 0.
        assertEquals(0, HashUtil.hash(null));
    }

    @Test
    public void divisionRoundsAwayFromZero() {
        // 7 / 2 = 3.5 rounds up to 4 and -7 / 2 rounds down to -4, while the exact -6 / 2 stays
        // -3. MIN_VALUE / -1 overflows back to MIN_VALUE instead of throwing.
        assertEquals(4, IntMath.divideRoundUp(7, 2));
        assertEquals(-4, IntMath.divideRoundUp(-7, 2));
        assertEquals(-4, IntMath.divideRoundUp(7, -2));
        assertEquals(4, IntMath.divideRoundUp(-7, -2));
        assertEquals(-3, IntMath.divideRoundUp(-6, 2));
        assertEquals(Integer.MIN_VALUE, IntMath.divideRoundUp(Integer.MIN_VALUE, -1));
        assertThrows(ArithmeticException.class, () -> IntMath.divideRoundUp(1, 0));
    }
}
