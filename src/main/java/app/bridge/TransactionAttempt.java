package app.bridge;

import app.util.AsyncQueue;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirestoreErrorCode;
import com.google.firebase.firestore.FirebaseFirestoreException;
import stream.Settings;

/**
 * A transaction run: DispatchRunnable kind 0 makes one attempt; a commit that failed on a stale read is attempted
 * again, five attempts in all, and resultSource gets the update function's result or the last failure.
 */
public final class TransactionAttempt {
    public final Settings settings;
    public final com.google.firebase.firestore.g0_2 function;
    public final AsyncQueue queue;
    public final TaskCompletionSource resultSource = new TaskCompletionSource();
    private int attemptsRemaining = 5;

    public TransactionAttempt(Settings settings, com.google.firebase.firestore.g0_2 function, AsyncQueue queue) {
        this.settings = settings;
        this.function = function;
        this.queue = queue;
    }

    /** Queues the next attempt; the task completes when the transaction does. */
    public Task run() {
        attemptsRemaining--;
        queue.enqueue(new DispatchRunnable(this, 0));
        return resultSource.getTask();
    }

    public void handleFailure(Task task) {
        Exception failure = task.getException();
        if (attemptsRemaining > 0 && failure instanceof FirebaseFirestoreException && ((FirebaseFirestoreException) failure).code == FirestoreErrorCode.FAILED_PRECONDITION) {
            run();
            return;
        }
        resultSource.setException(failure);
    }
}
