/*
 * Exercises the two kinds of TaskRunnable, chosen by the last constructor argument. Kind 0 waits
 * on a Task and, once it has a result, passes the context, result, request and callback to a
 * ResultDispatcher. Kind 1 looks up a transaction by ID in the plugin, reads one document through
 * it and reports to a PigeonResult. Reply records whatever the runnable hands to success or error,
 * so the tests can tell which path was taken.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.content.Context;
import callbacks.ResultCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Transaction;
import io.flutter.plugins.firebase.auth.PigeonResult;
import io.flutter.plugins.firebase.firestore.FirestorePlugin;
import io.flutter.plugins.firebase.firestore.FirestoreApp;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import results.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Keeps the last success value and the last error. Both stay null until called, so a null
     * field shows that path was not taken.
     */
    private static final class Reply implements PigeonResult {
        Object value;
        Exception error;

        @Override
        public void success(Object value) {
            this.value = value;
        }

        @Override
        public void error(Exception error) {
            this.error = error;
        }
    }

    @Test
    public void dispatchesTheAwaitedResult() {
        Context context = RuntimeEnvironment.getApplication();
        TaskCompletionSource<TaskResult> source = new TaskCompletionSource<>();
        TaskResult result = new TaskResult();
        DispatchRequest request = new DispatchRequest();
        ResultCallback callback = new ResultCallback() {};
        List<Object> seen = new ArrayList<>();
        ResultDispatcher dispatcher = (c, r, q, cb) -> seen.addAll(List.of(c, r, q, cb));
        // The source is completed before run, so the wait returns at once and the dispatcher sees
        // the same four objects in order.
        source.setResult(result);
        new TaskRunnable(dispatcher, source, context, request, callback, 0).run();
        assertEquals(List.of(context, result, request, callback), seen);

        TaskCompletionSource<TaskResult> failed = new TaskCompletionSource<>();
        failed.setException(new IOException("offline"));
        // A failed task surfaces as a RuntimeException two wrapping levels above the original
        // IOException, which getCause().getCause() reaches.
        RuntimeException thrown = assertThrows(RuntimeException.class,
                new TaskRunnable(dispatcher, failed, context, request, callback, 0)::run);
        assertEquals("offline", thrown.getCause().getCause().getMessage());
    }

    @Test
    public void readsADocumentInATransaction() {
        FirestorePlugin plugin = new FirestorePlugin();
        FirestoreApp app = new FirestoreApp("kidguard");
        FirebaseFirestore db = FirestorePlugin.getFirestore(app);
        db.documents.put("rules/child", Map.of("minutes", 60L));
        plugin.transactions.put("tx", new Transaction(db));
        Reply reply = new Reply();
        // Kind 1 answers with a map that holds the document's last path segment as id, its full
        // path and its field data.
        new TaskRunnable(plugin, app, "rules/child", "tx", reply, 1).run();
        assertEquals(Map.of("id", "child", "path", "rules/child", "data", Map.of("minutes", 60L)), reply.value);
        assertNull(reply.error);
    }

    @Test
    public void sendsErrorsToTheResult() {
        FirestorePlugin plugin = new FirestorePlugin();
        FirestoreApp app = new FirestoreApp("kidguard");
        Reply unknown = new Reply();
        // No transaction is stored under missing, so the error names that ID and nothing is read.
        new TaskRunnable(plugin, app, "rules/child", "missing", unknown, 1).run();
        assertEquals("Transaction.getDocument(): No transaction handler exists for ID: missing", unknown.error.getMessage());

        FirebaseFirestoreException denied = new FirebaseFirestoreException("PERMISSION_DENIED");
        // This transaction's get fails with a known exception, so the test can check that
        // exception reaches error unchanged.
        plugin.transactions.put("tx", new Transaction(FirestorePlugin.getFirestore(app)) {
            @Override
            public Task<DocumentSnapshot> get(DocumentReference ref) {
                return Tasks.forException(denied);
            }
        });
        Reply failed = new Reply();
        new TaskRunnable(plugin, app, "rules/child", "tx", failed, 1).run();
        // The same exception instance is passed on rather than a wrapper, and success is never
        // called.
        assertSame(denied, failed.error);
        assertNull(failed.value);
    }
}
