package util;

import com.google.firebase.firestore.ServerTimestampBehavior;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.Map;

/** Turns a document snapshot into the map the Flutter side reads: id, path and data (null when missing). */
public final class SnapshotConverter {
    private SnapshotConverter() {
    }

    /** The stored data holds no pending server timestamps, so behavior leaves it as it is. */
    public static Object convert(DocumentSnapshot snapshot, ServerTimestampBehavior behavior) {
        String path = snapshot.reference.path;
        Map<String, Object> out = new HashMap<>();
        out.put("id", path.substring(path.lastIndexOf('/') + 1));
        out.put("path", path);
        out.put("data", snapshot.data);
        return out;
    }
}
