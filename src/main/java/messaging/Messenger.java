package messaging;

import java.nio.ByteBuffer;

/** Sends binary messages to the Flutter engine on named channels, and takes the engine's messages for a channel. */
public interface Messenger {
    void send(String channel, ByteBuffer message, Reply reply);

    /** Registers the handler for messages the engine sends on the channel; null removes it. */
    void setMessageHandler(String channel, Handler handler);

    /** Takes the engine's answer to one message, null when nothing answered. */
    interface Reply {
        void reply(ByteBuffer reply);
    }

    /** Answers one message from the engine through its reply. */
    interface Handler {
        void onMessage(ByteBuffer message, Reply reply);
    }
}
