package com.google.firebase.firestore;

import app.util.Function;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import grpc.CallFactory;
import java.util.concurrent.Executor;

/**
 * Two roles, chosen by kind: kind 0 is a transaction's update function (a the executor, b an app.util.Function of the
 * transaction state); kind 8 starts a call once made (a the channel, b the response's source, c the request).
 */
public final class g0_2 implements OnCompleteListener {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public g0_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    /** Kind 0: runs the update function on the executor; the task gives what it returns. */
    public Task runUpdate(Object transaction) {
        Function function = (Function) b;
        return Tasks.call((Executor) a, () -> function.apply(transaction));
    }

    /** Kind 8: sends the request on the call; a failure to make the call fails the response. */
    @Override
    public void onComplete(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) b;
        if (!task.isSuccessful()) {
            source.setException(task.getException());
            return;
        }
        ((CallFactory.Call) task.getResult()).start(c, source);
    }
}
