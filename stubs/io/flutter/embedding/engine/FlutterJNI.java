// Stand-in for the Flutter embedding's FlutterJNI, the engine end of the platform channels: keeps what it
// receives, and delivers Dart's messages to the handler registered on their channel.
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import engine.MessageExecutor;

public class FlutterJNI implements MessageExecutor {
    /** The messages received, per channel, in order. */
    public final Map<String, List<ByteBuffer>> received = new HashMap<>();
    public final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** Whether the engine renders platform views through SurfaceControl. */
    public boolean surfaceControlEnabled;
    /** Whether the default font manager was loaded ahead of the first frame. */
    public boolean fontManagerPrefetched;

    /** No Dart handler answers here, so a reply gets null. */
    @Override
    public synchronized void send(String channel, ByteBuffer message, Reply reply) {
        received.computeIfAbsent(channel, name -> new ArrayList<>()).add(message);
        if (reply != null) {
            reply.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A message from Dart: the channel's handler answers through reply, which gets null when none is registered. */
    public void dispatchPlatformMessage(String channel, ByteBuffer message, Reply reply) {
        Handler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    /** Loads the default font manager before the first frame needs it (here: marks it loaded). */
    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }

    public boolean IsSurfaceControlEnabled() {
        return surfaceControlEnabled;
    }
}
