// Stand-in for the Flutter embedding's FlutterJNI, the engine end of the platform channels: keeps what it receives.
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messaging.Messenger;

public class FlutterJNI implements Messenger {
    /** The messages received, per channel, in order. */
    public final Map<String, List<ByteBuffer>> received = new HashMap<>();

    /** No Dart handler answers here, so a reply gets null. */
    @Override
    public synchronized void send(String channel, ByteBuffer message, Reply reply) {
        received.computeIfAbsent(channel, name -> new ArrayList<>()).add(message);
        if (reply != null) {
            reply.reply(null);
        }
    }
}
