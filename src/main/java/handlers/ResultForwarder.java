package handlers;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Passes a result on (kind 3: completes the task source in target with it). */
public final class ResultForwarder {
    public final Object target;
    public final int kind;

    public ResultForwarder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void forward(Object result) {
        ((TaskCompletionSource) target).setResult(result);
    }
}
