package messaging;

import java.nio.ByteBuffer;

/** Sends binary messages to the Flutter engine on named channels. */
public interface Messenger {
    void send(String channel, ByteBuffer message, Reply reply);

    /** Takes the engine's answer to one message, null when nothing answered. */
    interface Reply {
        void reply(ByteBuffer reply);
    }
}
