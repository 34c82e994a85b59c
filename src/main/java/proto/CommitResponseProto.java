package proto;

import app.time.Timestamp;

/** A commit's answer: the time its writes were applied. */
public final class CommitResponseProto {
    private static final CommitResponseProto DEFAULT = new CommitResponseProto(new Timestamp(0, 0));

    public final Timestamp commitTime;

    public CommitResponseProto(Timestamp commitTime) {
        this.commitTime = commitTime;
    }

    public static CommitResponseProto getDefaultInstance() {
        return DEFAULT;
    }
}
