package app.collect;

import io.flutter.plugins.firebase.firestore.Throws;
import util.ProtoErrors;

public abstract class CompactHashing {
    /**
     * Finds the entry for key, and also for value when values is non-null. It unlinks that entry
     * from its bucket chain and returns its index, or -1. The mask selects both the table slot
     * and the next-link bits of each entry.
     */
    public static int findIndex(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hashedKey = HashUtil.hash(key);
        int indexMask = hashedKey & mask;
        int readEntry = readEntry(indexMask, table);
        if (readEntry != 0) {
            int prefixMask = ~mask;
            int hashPrefix = hashedKey & prefixMask;
            int mappedIndex = -1;
            do {
                // Table slots and links store index plus one, so zero marks an empty slot or the
                // end of a chain.
                int entryIndex = readEntry - 1;
                int entry = entries[entryIndex];
                if ((entry & prefixMask) == hashPrefix && EqualityUtil.equal(key, keys[entryIndex]) && (values == null || EqualityUtil.equal(value, values[entryIndex]))) {
                    int nextEntry = entry & mask;
                    // At the chain head, the table slot is pointed past the removed entry.
                    // Otherwise the previous entry is relinked and keeps its hash prefix bits.
                    if (mappedIndex == -1) {
                        writeEntry(indexMask, table, nextEntry);
                    } else {
                        entries[mappedIndex] = (prefixMask & entries[mappedIndex]) | (nextEntry & mask);
                    }
                    return entryIndex;
                }
                readEntry = entry & mask;
                mappedIndex = entryIndex;
            } while (readEntry != 0);
        }
        return -1;
    }

    public static int readEntry(int index, Object table) {
        if (table instanceof byte[]) {
            // Reads are unsigned, so byte and short slots give 0 to 255 and 0 to 65535.
            return ((byte[]) table)[index] & 255;
        }
        if (table instanceof short[]) {
            return (char) ((short[]) table)[index];
        }
        return ((int[]) table)[index];
    }

    public static Object newTable(int size) {
        // The size must be a power of two from 2 to 2^30. Otherwise Throws.illegalArgument throws
        // IllegalArgumentException.
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            Throws.illegalArgument(ProtoErrors.concatNumber(size, "must be power of 2 between 2^1 and 2^30: "));
            return null;
        }
        // The narrowest array that fits is used. For example, 128 gives a byte[128], 1024 a
        // short[1024] and 131072 an int[].
        if (size <= 256) {
            return new byte[size];
        }
        if (size <= 65536) {
            return new short[size];
        }
        return new int[size];
    }

    public static void writeEntry(int index, Object table, int value) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }
}
