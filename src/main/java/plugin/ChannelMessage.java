package plugin;

import messaging.Messenger;
import results.Codecs;

/**
 * Two values that travel together: a method call (name, arguments), or a reply to a channel message
 * (the channel's codec, the engine's reply), which reply(Object) encodes and sends back.
 */
public class ChannelMessage {
    public final Object primary;
    public final Object secondary;

    public ChannelMessage(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public void reply(Object reply) {
        ((Messenger.Reply) secondary).reply(((Codecs) primary).encode(reply));
    }
}
