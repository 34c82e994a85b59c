package channels;

import channel.MessageListener;
import messaging.Messenger;
import plugin.ChannelMessage;
import results.Codecs;

/** A message channel: a name on a messenger, with a codec for its messages and the runner that serves it. */
public final class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final Codecs codec;
    public final Object runner;

    public MessageChannel(Messenger messenger, String name, Codecs codec, Object runner) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.runner = runner;
    }

    /** Encodes the message and sends it on this channel; reply, if any, gets the engine's raw answer. */
    public void send(Object message, Messenger.Reply reply) {
        messenger.send(name, codec.encode(message), reply);
    }

    /** Hands each message arriving on this channel, decoded, to handler; null removes it. */
    public void setMessageHandler(MessageListener handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage(codec.decode(message), new ChannelMessage(codec, reply)));
    }
}
