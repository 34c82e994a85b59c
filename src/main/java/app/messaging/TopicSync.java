/*
 * Queues topic changes in FIFO order, each paired with a task; startSync drains the queue under
 * the same lock, updating the topic set.
 */
package app.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Map;

/** The subscribed topics: operations queue up, and a sync applies them in order and completes their tasks. */
public final class TopicSync {
    public final HashSet<String> topics = new HashSet<>();
    private final ArrayDeque<Map.Entry<TopicOperation, TaskCompletionSource>> pending = new ArrayDeque<>();

    public synchronized Task enqueue(TopicOperation operation) {
        TaskCompletionSource source = new TaskCompletionSource();
        pending.add(new AbstractMap.SimpleEntry<>(operation, source));
        return source.getTask();
    }

    public synchronized void startSync() {
        for (Map.Entry<TopicOperation, TaskCompletionSource> entry; (entry = pending.poll()) != null; ) {
            TopicOperation operation = entry.getKey();
            // Any operation other than "S" removes the topic; after enqueuing S "news" and then U
            // "news", a sync leaves "news" out.
            if ("S".equals(operation.operation)) {
                topics.add(operation.topic);
            } else {
                topics.remove(operation.topic);
            }
            // Tasks complete only here, so the task from enqueue waits for the next startSync.
            entry.getValue().setResult(null);
        }
    }
}
