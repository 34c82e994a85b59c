/*
 * Wraps a byte array so it can be compared, hashed and printed by its contents rather than by
 * reference. wrap copies a whole array, while the constructor copies a prefix.
 */
package app.bytes;

import errors.NullChecks;

import app.collect.ByteFormatter;

import java.util.Arrays;

public final class ByteArrayWrapper 
{
    public final byte[] bytes;

    /**
     * Copies the first length bytes of source, e.g. source {1,2,3} with length 2 gives {1,2}; a
     * length above source.length makes arraycopy throw, and a negative one fails at the array
     * allocation.
     */
    public ByteArrayWrapper(byte[] source, int length) 
	{
        byte[] copy = new byte[length];
        this.bytes = copy;
        // Later writes to source do not reach this copy.
        System.arraycopy(source, 0, copy, 0, length);
    }

    /**
     * Null input goes to NullChecks.fail, which throws NullPointerException.
     */
    public static ByteArrayWrapper wrap(byte[] data) 
	{
        if (data != null) {
            return new ByteArrayWrapper(data, data.length);
        }
        NullChecks.fail("data must be non-null");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayWrapper)) {
            return false;
        }
        // Equality is by content, so two wrappers built from separate arrays holding the same
        // bytes are equal.
        return Arrays.equals(((ByteArrayWrapper) obj).bytes, this.bytes);
    }

    @Override
    public final int hashCode() {
        // Hashes the contents, matching equals.
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        // Renders the contents through ByteFormatter inside a Bytes(...) label.
        return "Bytes(" + ByteFormatter.format(this.bytes) + ")";
    }
}
