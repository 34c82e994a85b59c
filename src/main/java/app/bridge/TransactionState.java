package app.bridge;

import app.model.DocumentKey;
import app.model.SnapshotVersion;
import app.mutation.Mutation;
import app.stream.CommitClient;
import com.google.firebase.firestore.FirebaseFirestoreException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A transaction's reads and writes: the version each document was read at, the mutations to commit, and the
 * client that commits them (once: committed is then set).
 */
public final class TransactionState {
    public final CommitClient client;
    public final HashMap<DocumentKey, SnapshotVersion> readVersions = new HashMap<>();
    public final ArrayList<Mutation> mutations = new ArrayList<>();
    public boolean committed;
    public FirebaseFirestoreException lastError;

    public TransactionState(CommitClient client) {
        this.client = client;
    }

    /** The version the key was read at: its verify fails if the document changed since. */
    public SnapshotVersion preconditionFor(DocumentKey key) {
        return readVersions.get(key);
    }
}
