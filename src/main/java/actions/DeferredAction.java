package actions;

import app.bridge.ResultDispatcher;

import results.TaskResult;

/**
 * Work queued for later (kind 2: a result that came after the first goes to its dispatcher, without the context,
 * request and callback that came with the first).
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public DeferredAction(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        ((ResultDispatcher) owner).dispatch(null, (TaskResult) value, null, null);
    }
}
