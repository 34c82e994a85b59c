package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneUtilTest {
    @Test
    public void convertsToE164() {
        assertEquals("+33612345678", PhoneUtil.toE164("06 12 34 56 78"));
        assertEquals("+33612345678", PhoneUtil.toE164("0033 6.12.34.56.78"));
        assertEquals("+33612345678", PhoneUtil.toE164("+33 6-12-34-56-78"));
        assertEquals("+33612345678", PhoneUtil.toE164("33612345678"));
        assertEquals("+33612345678", PhoneUtil.toE164("612345678"));
        assertEquals("+33612", PhoneUtil.toE164("+33+612"));
        assertEquals("+0612", PhoneUtil.toE164("0612"));
        assertEquals("+4915112345678", PhoneUtil.toE164("004915112345678"));
        assertNull(PhoneUtil.toE164(null));
        assertNull(PhoneUtil.toE164("   "));
        assertNull(PhoneUtil.toE164("abc"));
        assertNull(PhoneUtil.toE164("+"));
    }

    @Test
    public void comparesNumbers() {
        assertTrue(PhoneUtil.isSamePhone("0612345678", "+33 6 12 34 56 78"));
        assertTrue(PhoneUtil.isSamePhone("0033612345678", "612345678"));
        assertFalse(PhoneUtil.isSamePhone("0612345678", "0612345679"));
        assertTrue(PhoneUtil.isSamePhone("12345", "+12345"));
        assertFalse(PhoneUtil.isSamePhone("12345", "112345"));
        assertFalse(PhoneUtil.isSamePhone(null, null));
        assertFalse(PhoneUtil.isSamePhone("abc", "abc"));
    }
}
