/*
 * Tests MultiCallback continuations on Firestore RPC results. Aggregation responses must be keyed
 * by alias, and only an UNAUTHENTICATED failure may clear the auth token. An aggregate map must be
 * wrapped into a snapshot, and a change filter must keep matching documents and mutated keys. The
 * client is built over a channel whose CallSettings the tests inspect directly.
 */
package app.bridge;

import static org.junit.Assert.*;

import app.model.Document;
import app.model.DocumentKey;
import app.model.ResourcePath;
import app.stream.CommitClient;
import app.stream.GrpcChannel;
import calls.CallProvider;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.AggregateQuery;
import com.google.firebase.firestore.AggregateQuerySnapshot;
import com.google.firebase.firestore.FirestoreErrorCode;
import com.google.firebase.firestore.FirebaseFirestoreException;
import grpc.CallSettings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import proto.AggregationResponseProto;
import protos.ProtoValue;

public class RpcResultsTest {
    private final CallSettings settings = new CallSettings("t");
    private final CommitClient client = new CommitClient(null, new GrpcChannel(new CallProvider(null, null, settings), null), null);

    @Test
    public void aggregationFieldsAreKeyedByAlias() throws Exception {
        ProtoValue count = new ProtoValue(3L);
        // The map links each server-side aggregate name to its alias, so aggregate_0 in the
        // response comes back as count.
        Object result = new MultiCallback(9, client, new HashMap<>(Map.of("aggregate_0", "count")))
                .then(Tasks.forResult(new AggregationResponseProto(Map.of("aggregate_0", count))));
        assertEquals(Map.of("count", count), result);
    }

    @Test
    public void onlyUnauthenticatedFailureInvalidatesTheToken() {
        // Every error code is tried. Each time the same exception instance must be rethrown, and
        // authToken must be null exactly when the code is UNAUTHENTICATED.
        for (FirestoreErrorCode code : FirestoreErrorCode.values()) {
            FirebaseFirestoreException failure = new FirebaseFirestoreException("failed", code);
            assertSame(failure, assertThrows(FirebaseFirestoreException.class, () -> new MultiCallback(9, client, new HashMap<>()).then(Tasks.forException(failure))));
            assertEquals(code == FirestoreErrorCode.UNAUTHENTICATED, settings.authToken == null);
        }
    }

    @Test
    public void aggregateSnapshotWrapsTheMap() throws Exception {
        AggregateQuery query = new AggregateQuery("rooms");
        TaskCompletionSource source = new TaskCompletionSource();
        // Selector 2 completes the source with a snapshot that refers to the query and holds the
        // given map.
        new MultiCallback(2, query, source).then(Tasks.forResult(Map.of("count", 3L)));
        AggregateQuerySnapshot snapshot = (AggregateQuerySnapshot) source.getTask().getResult();
        assertSame(query, snapshot.query);
        assertEquals(Map.of("count", 3L), snapshot.data);
    }

    @Test
    public void changeFilterKeepsMatchesAndMutatedKeys() {
        // Documents under rooms pass because of their path. users/u passes because it is in the
        // mutated key set, while users/v matches neither.
        MultiCallback keep = new MultiCallback(7, new ChangeFilter(new ResourcePath(Arrays.asList("rooms"))), Set.of(key("users", "u")));
        assertEquals(true, keep.transform(new Document(key("rooms", "a"), null)));
        assertEquals(true, keep.transform(new Document(key("users", "u"), null)));
        assertEquals(false, keep.transform(new Document(key("users", "v"), null)));
    }

    private static DocumentKey key(String... segments) {
        return new DocumentKey(new ResourcePath(Arrays.asList(segments)));
    }
}
