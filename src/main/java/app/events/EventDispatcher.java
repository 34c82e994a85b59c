/*
 * postResult and postUpdate wrap the id and payload in a CallbackTask tagged 2 or 3 and hand it to
 * the executor. The dispatch methods pass only the payload to the listener.
 */
package app.events;

import app.results.ResultData;
import app.stream.CallbackTask;
import app.util.Consumer;
import java.util.concurrent.Executor;

/** Posts results and update events, by request id, to its listener on its executor. */
public final class EventDispatcher {
    public final Consumer listener;
    public final Executor executor;

    public EventDispatcher(Consumer listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    public void postResult(int id, ResultData result) {
        executor.execute(new CallbackTask(this, id, result, 2));
    }

    public void postUpdate(int id, UpdateEvent event) {
        executor.execute(new CallbackTask(this, id, event, 3));
    }

    /**
     * The id is ignored, so the listener cannot tell which request a result belongs to. Two
     * results posted for different ids arrive looking alike.
     */
    public void dispatchResult(int id, ResultData result) {
        listener.accept(result);
    }

    public void dispatchUpdate(int id, UpdateEvent event) {
        listener.accept(event);
    }
}
