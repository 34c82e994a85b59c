package mutation;

import app.model.DocumentKey;
import app.model.SnapshotVersion;
import app.mutation.Mutation;

/** Changes nothing: the commit checks that the document still has the version it was read at. */
public final class VerifyOp extends Mutation {
    public final SnapshotVersion version;

    public VerifyOp(DocumentKey key, SnapshotVersion version) {
        super(key);
        this.version = version;
    }
}
