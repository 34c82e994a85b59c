package app.messaging;

/** A topic subscription change: operation "S" (subscribe) or "U" (unsubscribe), and the topic. */
public final class TopicOperation {
    public final String operation;
    public final String topic;

    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
