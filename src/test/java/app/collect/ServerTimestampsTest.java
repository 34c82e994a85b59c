package app.collect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.n2_2;

import org.junit.Test;

import y7.j4_2;

public class ServerTimestampsTest {
    private static j4_2 text(String s) {
        j4_2 v = new j4_2();
        v.string = s;
        return v;
    }

    private static j4_2 placeholder(j4_2 previous) {
        j4_2 v = new j4_2();
        v.map.fields.put("__type__", text("server_timestamp"));
        v.map.fields.put("__local_write_time__", new j4_2());
        if (previous != null) {
            v.map.fields.put("__previous_value__", previous);
        }
        return v;
    }

    @Test
    public void readsAPlaceholder() {
        j4_2 old = text("old");
        j4_2 value = placeholder(placeholder(old));
        n2_2 time = new n2_2();
        value.R().z("__local_write_time__").timestamp = time;
        assertTrue(ServerTimestamps.isServerTimestamp(value));
        // Nested placeholders are followed down to the first plain value.
        assertSame(old, ServerTimestamps.getPreviousValue(value));
        assertSame(time, ServerTimestamps.getLocalWriteTime(value));
    }

    @Test
    public void otherValuesAreNoPlaceholders() {
        j4_2 other = new j4_2();
        other.map.fields.put("__type__", text("other"));
        assertFalse(ServerTimestamps.isServerTimestamp(other));
        assertFalse(ServerTimestamps.isServerTimestamp(text("server_timestamp")));
        assertFalse(ServerTimestamps.isServerTimestamp(null));
        assertNull(ServerTimestamps.getPreviousValue(placeholder(null)));
        assertThrows(IllegalArgumentException.class, () -> ServerTimestamps.getLocalWriteTime(other));
    }
}
