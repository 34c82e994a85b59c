/*
 * post wraps the code and payload in a CallbackTask tagged 1 and returns once the executor accepts
 * it. When and on which thread the task runs is up to that executor.
 */
package app.dispatch;

import app.stream.CallbackTask;
import java.util.concurrent.Executor;

/** Posts (code, payload) messages to its receiver on its executor. */
public final class MessageDispatcher {
    public final MessageReceiver receiver;
    public final Executor executor;

    public MessageDispatcher(MessageReceiver receiver, Executor executor) {
        this.receiver = receiver;
        this.executor = executor;
    }

    public void post(int code, Object payload) {
        executor.execute(new CallbackTask(this, code, payload, 1));
    }
}
