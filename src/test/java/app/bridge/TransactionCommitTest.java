/*
 * Runs one TransactionAttempt end to end against an in-memory FirestoreBackend, wiring the queue,
 * channel, commit client and settings together. The update function fills the TransactionState
 * with read versions and mutations. On commit the backend checks each recorded read version and
 * applies the writes; if a check fails, the attempt runs the update again. Every step runs on a
 * direct executor, so the returned Task is complete when run returns.
 */
package app.bridge;

import static org.junit.Assert.*;

import app.model.DocumentKey;
import app.model.ResourcePath;
import app.model.SnapshotVersion;
import app.mutation.Mutation;
import app.stream.CommitClient;
import app.stream.GrpcChannel;
import app.stream.RemoteSerializer;
import app.time.Timestamp;
import app.util.AsyncQueue;
import app.util.Function;
import calls.CallProvider;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.g0_2;
import com.google.firebase.firestore.FirestoreErrorCode;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firestore.v1.FirestoreBackend;
import grpc.CallSettings;
import java.util.Arrays;
import java.util.Set;
import org.junit.Test;
import stream.Settings;
import util.CallbackExecutors;

public class TransactionCommitTest {
    private static final String ROOMS = "projects/p/databases/d/documents/rooms/";
    private final FirestoreBackend backend = new FirestoreBackend();
    private final DocumentKey read = key("a");

    private static DocumentKey key(String id) {
        return new DocumentKey(new ResourcePath(Arrays.asList("rooms", id)));
    }

    /**
     * Builds a fresh queue and client on each call but reuses the shared backend, so a test can
     * seed stored versions before running.
     */
    private Task run(Function update) {
        AsyncQueue queue = new AsyncQueue(Runnable::run);
        GrpcChannel channel = new GrpcChannel(new CallProvider(backend, queue, new CallSettings("t")), queue);
        CommitClient client = new CommitClient(new RemoteSerializer("projects/p/databases/d"), channel, queue);
        return new TransactionAttempt(new Settings(client), new g0_2(CallbackExecutors.direct, update, null, 0), queue).run();
    }

    @Test
    public void commitVerifiesReadsAndAppliesWrites() {
        Task result = run(state -> {
            ((TransactionState) state).readVersions.put(read, SnapshotVersion.NONE);
            ((TransactionState) state).mutations.add(new Mutation(key("b")));
            return "done";
        });
        assertEquals("done", result.getResult());
        assertEquals(Set.of(ROOMS + "b"), backend.versions.keySet());
    }

    @Test
    public void staleReadIsRetriedFiveTimesThenFails() {
        // Giving a a stored version makes the recorded NONE read stale, so every commit attempt
        // fails its check.
        backend.versions.put(ROOMS + "a", new SnapshotVersion(new Timestamp(0, 9)));
        int[] attempts = {0};
        Task result = run(state -> {
            attempts[0]++;
            return ((TransactionState) state).readVersions.put(read, SnapshotVersion.NONE);
        });
        // The update runs once per attempt: five attempts in all, after which the Task fails with
        // FAILED_PRECONDITION.
        assertEquals(5, attempts[0]);
        assertEquals(FirestoreErrorCode.FAILED_PRECONDITION, ((FirebaseFirestoreException) result.getException()).code);
    }
}
