package channel;

import plugin.ChannelMessage;

/** Answers the messages of a message channel through reply. */
public interface MessageListener {
    void onMessage(Object message, ChannelMessage reply);
}
