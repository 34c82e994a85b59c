package app.collect;

/**
 * A server timestamp placeholder is a map whose "__type__" field equals "server_timestamp".
 */
public abstract class ServerTimestamps {
    public static protos.FirestoreValue getPreviousValue(protos.FirestoreValue value) {
        protos.FirestoreValue previousValue = value.getMapValue().getFieldOrNull("__previous_value__");
        // The recursion follows nested placeholders down to the first value that is not one. A
        // null value also stops it.
        return isServerTimestamp(previousValue) ? getPreviousValue(previousValue) : previousValue;
    }

    public static com.google.protobuf.Timestamp getLocalWriteTime(protos.FirestoreValue value) {
        return value.getMapValue().getFieldOrThrow("__local_write_time__").getTimestampValue();
    }

    public static boolean isServerTimestamp(protos.FirestoreValue value) {
        protos.FirestoreValue typeValue;
        if (value == null) {
            typeValue = null;
        } else {
            typeValue = value.getMapValue().getFieldOrNull("__type__");
        }
        return typeValue != null && "server_timestamp".equals(typeValue.getStringValue());
    }
}
