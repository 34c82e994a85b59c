package app.collect;

import static org.junit.Assert.*;

import org.junit.Test;

public class PreconditionsTest {
    @Test
    public void checksThrowWithTheirMessages() {
        Preconditions.checkArgument("bad %s", true);
        assertEquals("bad 5", assertThrows(IllegalArgumentException.class,
                () -> Preconditions.checkArgument("bad %s", false, 5)).getMessage());
        Preconditions.checkNotNull("", "x");
        NotNull.checkNotNull("", "y");
        assertEquals("x", assertThrows(NullPointerException.class, () -> Preconditions.checkNotNull(null, "x")).getMessage());
        assertEquals("y", assertThrows(NullPointerException.class, () -> NotNull.checkNotNull(null, "y")).getMessage());
        Throwable cause = new Throwable();
        assertSame(cause, new Failure(cause).cause);
        assertThrows(NullPointerException.class, () -> new Failure(null));
    }
}
