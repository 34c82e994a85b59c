package app.bridge;

import android.content.Context;

import callbacks.ResultCallback;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ServerTimestampBehavior;
import com.google.firebase.firestore.Transaction;

import errors.ErrorHandler;

import io.flutter.plugins.firebase.auth.PigeonResult;
import io.flutter.plugins.firebase.firestore.FirestoreApp;
import io.flutter.plugins.firebase.firestore.FirestorePlugin;

import java.util.concurrent.ExecutionException;

import results.TaskResult;

import util.ErrorSender;
import util.SnapshotConverter;

/**
 * Background job; {@code kind} selects which job runs and how the captured values are read.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object source;
    public final Object context;
    public final Object state;
    public final Object callback;

    public TaskRunnable(Object target, Object source, Object context, Object state, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.context = context;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The six fields are read differently for each kind: kind 0 waits on a completion source
        // and dispatches its result, and any other kind reads one document inside a transaction.
        switch (this.kind) {
            case 0:
                ResultDispatcher dispatcher = (ResultDispatcher) this.target;
                Context appContext = (Context) this.context;
                DispatchRequest request = (DispatchRequest) this.state;
                ResultCallback resultCallback = (ResultCallback) this.callback;
                try {
                    // Tasks.await blocks this thread until the task finishes, so this job must not
                    // run on the main thread. If the wait fails or is interrupted, dispatch is
                    // skipped and ErrorHandler rethrows the error unchecked.
                    dispatcher.dispatch(appContext, (TaskResult) Tasks.await(((TaskCompletionSource) this.source).getTask()), request, resultCallback);
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    ErrorHandler.handle(e);
                    return;
                }
            default:
                FirestorePlugin plugin = (FirestorePlugin) this.target;
                FirestoreApp app = (FirestoreApp) this.source;
                String path = (String) this.context;
                String transactionId = (String) this.state;
                PigeonResult result = (PigeonResult) this.callback;
                try {
                    DocumentReference documentRef = FirestorePlugin.getFirestore(app).d(path);
                    Transaction transaction = (Transaction) plugin.transactions.get(transactionId);
                    // An unknown transaction ID is reported through result.error, and no read is
                    // attempted.
                    if (transaction == null) {
                        result.error(new Exception("Transaction.getDocument(): No transaction handler exists for ID: " + transactionId));
                        return;
                    }
                    transaction.firestore.k(documentRef);
                    DocumentSnapshot snapshot;
                    try {
                        snapshot = (DocumentSnapshot) Tasks.await(transaction.get(documentRef));
                    } catch (ExecutionException e) {
                        // A FirebaseFirestoreException cause is rethrown so the outer catch sends it through
                        // ErrorSender. ErrorHandler rethrows any other cause, or the interruption,
                        // so those reach ErrorSender too and result.success is not called.
                        if (e.getCause() instanceof FirebaseFirestoreException) {
                            throw ((FirebaseFirestoreException) e.getCause());
                        }
                        ErrorHandler.handle(e.getCause());
                        snapshot = null;
                    } catch (InterruptedException e) {
                        ErrorHandler.handle(e);
                        snapshot = null;
                    }
                    result.success(SnapshotConverter.convert(snapshot, ServerTimestampBehavior.NONE));
                    return;
                } catch (Exception e) {
                    ErrorSender.send(result, e);
                    return;
                }
        }
    }
}
