package app.observer;

import app.stream.CallbackTask;
import java.util.concurrent.Executor;

/** Observes a stream's call: posts each response, numbered from 1, to its owner (a StreamBase). */
public final class ObserverHolder {
    public final Object owner;
    public final Executor executor;
    public int count;

    public ObserverHolder(Object owner, Executor executor) {
        this.owner = owner;
        this.executor = executor;
    }

    public void onMessage(Object message) {
        count++;
        executor.execute(new CallbackTask(this, count, message, 0));
    }
}
