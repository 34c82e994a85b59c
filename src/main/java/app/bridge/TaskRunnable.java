package app.bridge;

import android.content.Context;

import callbacks.ResultCallback;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.w1_2;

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
                io.flutter.plugins.firebase.firestore.i plugin = (io.flutter.plugins.firebase.firestore.i) this.target;
                io.flutter.plugins.firebase.firestore.s_2 app = (io.flutter.plugins.firebase.firestore.s_2) this.source;
                String path = (String) this.context;
                String transactionId = (String) this.state;
                io.flutter.plugins.firebase.auth.PigeonResult result = (io.flutter.plugins.firebase.auth.PigeonResult) this.callback;
                try {
                    com.google.firebase.firestore.p_2 documentRef = io.flutter.plugins.firebase.firestore.i.a(app).d(path);
                    w1_2 transaction = (w1_2) plugin.d.get(transactionId);
                    // An unknown transaction ID is reported through result.error, and no read is
                    // attempted.
                    if (transaction == null) {
                        result.error(new Exception("Transaction.getDocument(): No transaction handler exists for ID: " + transactionId));
                        return;
                    }
                    transaction.b.k(documentRef);
                    com.google.firebase.firestore.r_2 snapshot;
                    try {
                        snapshot = (com.google.firebase.firestore.r_2) Tasks.await(transaction.a(documentRef));
                    } catch (ExecutionException e) {
                        // A j0_2 cause is rethrown so the outer catch sends it through
                        // ErrorSender. ErrorHandler rethrows any other cause, or the interruption,
                        // so those reach ErrorSender too and result.success is not called.
                        if (e.getCause() instanceof com.google.firebase.firestore.j0_2) {
                            throw ((com.google.firebase.firestore.j0_2) e.getCause());
                        }
                        ErrorHandler.handle(e.getCause());
                        snapshot = null;
                    } catch (InterruptedException e) {
                        ErrorHandler.handle(e);
                        snapshot = null;
                    }
                    result.success(SnapshotConverter.convert(snapshot, com.google.firebase.firestore.q_2.NONE));
                    return;
                } catch (Exception e) {
                    ErrorSender.send(result, e);
                    return;
                }
        }
    }
}
