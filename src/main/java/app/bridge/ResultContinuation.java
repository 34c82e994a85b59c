package app.bridge;

import app.model.SnapshotVersion;
import app.stream.CommitClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirestoreErrorCode;
import com.google.firebase.firestore.FirebaseFirestoreException;
import proto.CommitResponseProto;

/**
 * Kind 12 (the one used): maps a commit response to its commit version; a failed commit is rethrown, and an
 * UNAUTHENTICATED one first invalidates the client's token.
 */
public final class ResultContinuation implements Continuation {
    public final Object owner;
    public final int kind;

    public ResultContinuation(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) throws Exception {
        CommitClient client = (CommitClient) owner;
        if (!task.isSuccessful()) {
            if (task.getException() instanceof FirebaseFirestoreException && ((FirebaseFirestoreException) task.getException()).code == FirestoreErrorCode.UNAUTHENTICATED) {
                client.channel.invalidateToken();
            }
            throw task.getException();
        }
        return new SnapshotVersion(((CommitResponseProto) task.getResult()).commitTime);
    }
}
