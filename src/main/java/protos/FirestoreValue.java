package protos;

import com.google.protobuf.Timestamp;

/**
 * A Firestore document value (firestore.v1.Value): its map, string and timestamp parts.
 */
public class FirestoreValue {
    public final MapValue map = new MapValue();
    public String string;
    public Timestamp timestamp;

    public MapValue getMapValue() {
        return map;
    }

    public String getStringValue() {
        return string;
    }

    public Timestamp getTimestampValue() {
        return timestamp;
    }
}
