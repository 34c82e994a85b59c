/*
 * Reads pending server-timestamp placeholders. These are map values whose __type__ field is the
 * string server_timestamp, and the methods pull out their local write time or the value they
 * replaced.
 */
package app.collect;

import com.google.protobuf.Timestamp;

import protos.FirestoreValue;

public abstract class ServerTimestamps {
    public static FirestoreValue getPreviousValue(FirestoreValue value) {
        FirestoreValue previousValue = value.getMapValue().getFieldOrNull("__previous_value__");
        // Recurses while the stored previous value is itself a placeholder, so nested placeholders
        // unwrap to the first non-placeholder value, or to null when none is stored.
        return isServerTimestamp(previousValue) ? getPreviousValue(previousValue) : previousValue;
    }

    public static Timestamp getLocalWriteTime(FirestoreValue value) {
        return value.getMapValue().getFieldOrThrow("__local_write_time__").getTimestampValue();
    }

    public static boolean isServerTimestamp(FirestoreValue value) {
        FirestoreValue typeValue;
        // A null input gives false instead of failing on getMapValue().
        if (value == null) {
            typeValue = null;
        } else {
            typeValue = value.getMapValue().getFieldOrNull("__type__");
        }
        return typeValue != null && "server_timestamp".equals(typeValue.getStringValue());
    }
}
