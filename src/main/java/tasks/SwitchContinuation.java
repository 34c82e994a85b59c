package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Kind 2 (the one used): a task that only says whether the previous one succeeded (null result) or its failure. */
public final class SwitchContinuation implements Continuation {
    public final int kind;

    public SwitchContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return task.isSuccessful() ? Tasks.forResult(null) : Tasks.forException(task.getException());
    }
}
