package y7;

/**
 * A Firestore document value (firestore.v1.Value): its map, string and timestamp parts.
 */
public class j4_2 {
    public final MapValue map = new MapValue();
    public String string;
    public com.google.protobuf.n2_2 timestamp;

    public MapValue R() {
        return map;
    }

    public String T() {
        return string;
    }

    public com.google.protobuf.n2_2 U() {
        return timestamp;
    }
}
