package mutation;

import app.model.SnapshotVersion;

import java.util.List;

/** The server's result of one write: its commit version and the values its field transforms produced, in order. */
public final class OpResult {
    public final SnapshotVersion version;
    public final List transformResults;

    public OpResult(SnapshotVersion version, List transformResults) {
        this.version = version;
        this.transformResults = transformResults;
    }
}
