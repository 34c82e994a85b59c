/*
 * Checks that ByteArrayWrapper copies its input, compares and hashes by content over the first
 * length bytes, prints lowercase hex and rejects null.
 */
package app.bytes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ByteArrayWrapperTest {
    @Test
    public void copiesComparesAndPrints() {
        byte[] data = {0, (byte) 0xff, 0x1a};
        ByteArrayWrapper wrapped = ByteArrayWrapper.wrap(data);
        // Changing the source array after wrap leaves the wrapper's bytes as they were, so wrap
        // copies.
        data[0] = 7;
        assertEquals("Bytes(00ff1a)", wrapped.toString());
        ByteArrayWrapper same = new ByteArrayWrapper(new byte[] {0, (byte) 0xff, 0x1a, 5}, 3);
        assertEquals(wrapped, same);
        assertEquals(wrapped.hashCode(), same.hashCode());
        assertNotEquals(wrapped, ByteArrayWrapper.wrap(data));
        assertThrows(NullPointerException.class, () -> ByteArrayWrapper.wrap(null));
    }
}
