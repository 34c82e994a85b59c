package app.collect;

/**
 * A server timestamp placeholder is a map whose "__type__" field equals "server_timestamp".
 */
public abstract class ServerTimestamps {
    public static y7.j4_2 getPreviousValue(y7.j4_2 value) {
        y7.j4_2 previousValue = value.R().y("__previous_value__");
        // The recursion follows nested placeholders down to the first value that is not one. A
        // null value also stops it.
        return isServerTimestamp(previousValue) ? getPreviousValue(previousValue) : previousValue;
    }

    public static com.google.protobuf.n2_2 getLocalWriteTime(y7.j4_2 value) {
        return value.R().z("__local_write_time__").U();
    }

    public static boolean isServerTimestamp(y7.j4_2 value) {
        y7.j4_2 typeValue;
        if (value == null) {
            typeValue = null;
        } else {
            typeValue = value.R().y("__type__");
        }
        return typeValue != null && "server_timestamp".equals(typeValue.T());
    }
}
