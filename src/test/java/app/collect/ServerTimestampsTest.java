package app.collect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Timestamp;

import org.junit.Test;

import protos.FirestoreValue;

public class ServerTimestampsTest {
    private static FirestoreValue text(String s) {
        FirestoreValue v = new FirestoreValue();
        v.string = s;
        return v;
    }

    private static FirestoreValue placeholder(FirestoreValue previous) {
        FirestoreValue v = new FirestoreValue();
        v.map.fields.put("__type__", text("server_timestamp"));
        v.map.fields.put("__local_write_time__", new FirestoreValue());
        if (previous != null) {
            v.map.fields.put("__previous_value__", previous);
        }
        return v;
    }

    @Test
    public void readsAPlaceholder() {
        FirestoreValue old = text("old");
        FirestoreValue value = placeholder(placeholder(old));
        Timestamp time = Timestamp.getDefaultInstance();
        value.getMapValue().getFieldOrThrow("__local_write_time__").timestamp = time;
        assertTrue(ServerTimestamps.isServerTimestamp(value));
        // Nested placeholders are followed down to the first plain value.
        assertSame(old, ServerTimestamps.getPreviousValue(value));
        assertSame(time, ServerTimestamps.getLocalWriteTime(value));
    }

    @Test
    public void otherValuesAreNoPlaceholders() {
        FirestoreValue other = new FirestoreValue();
        other.map.fields.put("__type__", text("other"));
        assertFalse(ServerTimestamps.isServerTimestamp(other));
        assertFalse(ServerTimestamps.isServerTimestamp(text("server_timestamp")));
        assertFalse(ServerTimestamps.isServerTimestamp(null));
        assertNull(ServerTimestamps.getPreviousValue(placeholder(null)));
        assertThrows(IllegalArgumentException.class, () -> ServerTimestamps.getLocalWriteTime(other));
    }
}
