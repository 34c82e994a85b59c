package proto;

import app.model.SnapshotVersion;

/** One write of a commit: the document's name, whether it only verifies, and the update time it requires (or null). */
public final class WriteProto {
    public final String name;
    public final boolean verify;
    public final SnapshotVersion updateTime;

    public WriteProto(String name, boolean verify, SnapshotVersion updateTime) {
        this.name = name;
        this.verify = verify;
        this.updateTime = updateTime;
    }
}
