/*
 * Delivers a queued stream event to its listener when the queue runs the task.
 */
package app.tasks;

import app.stream.StreamEvent;
import app.stream.StreamListener;

/** Work queued on an AsyncQueue; kind 21 delivers a StreamEvent (payload) to its StreamListener (target). */
public final class QueuedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public QueuedTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        StreamListener listener = (StreamListener) target;
        StreamEvent event = (StreamEvent) payload;
        // A null status marks a ready event, so the listener gets onReady; any other status goes
        // to onFailure unchanged.
        if (event.status == null) {
            listener.onReady();
        } else {
            listener.onFailure(event.status);
        }
    }
}
