package channel;

import plugin.ChannelMessage;

/** Answers the messages of a message channel through reply. */
public interface MessageListener {
    void handleAccessibilityEvent(Object message, ChannelMessage reply);
}
