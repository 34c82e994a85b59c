package app.bridge;

import android.content.Context;

import callbacks.ResultCallback;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.Transaction;

import errors.ErrorHandler;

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
                io.flutter.plugins.firebase.firestore.FirestorePlugin plugin = (io.flutter.plugins.firebase.firestore.FirestorePlugin) this.target;
                io.flutter.plugins.firebase.firestore.FirestoreApp app = (io.flutter.plugins.firebase.firestore.FirestoreApp) this.source;
                String path = (String) this.context;
                String transactionId = (String) this.state;
                io.flutter.plugins.firebase.auth.PigeonResult result = (io.flutter.plugins.firebase.auth.PigeonResult) this.callback;
                try {
                    com.google.firebase.firestore.DocumentReference documentRef = io.flutter.plugins.firebase.firestore.FirestorePlugin.getFirestore(app).d(path);
                    Transaction transaction = (Transaction) plugin.transactions.get(transactionId);
                    // An unknown transaction ID is reported through result.error, and no read is
                    // attempted.
                    if (transaction == null) {
                        result.error(new Exception("Transaction.getDocument(): No transaction handler exists for ID: " + transactionId));
                        return;
                    }
                    transaction.firestore.k(documentRef);
                    com.google.firebase.firestore.DocumentSnapshot snapshot;
                    try {
                        snapshot = (com.google.firebase.firestore.DocumentSnapshot) Tasks.await(transaction.get(documentRef));
                    } catch (ExecutionException e) {
                        // A FirebaseFirestoreException cause is rethrown so the outer catch sends it through
                        // ErrorSender. ErrorHandler rethrows any other cause, or the interruption,
                        // so those reach ErrorSender too and result.success is not called.
                        if (e.getCause() instanceof com.google.firebase.firestore.FirebaseFirestoreException) {
                            throw ((com.google.firebase.firestore.FirebaseFirestoreException) e.getCause());
                        }
                        ErrorHandler.handle(e.getCause());
                        snapshot = null;
                    } catch (InterruptedException e) {
                        ErrorHandler.handle(e);
                        snapshot = null;
                    }
                    result.success(SnapshotConverter.convert(snapshot, com.google.firebase.firestore.ServerTimestampBehavior.NONE));
                    return;
                } catch (Exception e) {
                    ErrorSender.send(result, e);
                    return;
                }
        }
    }
}
