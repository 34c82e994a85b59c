package plugin;

import java.util.Arrays;
import messaging.Messenger;
import results.Codecs;

/** The answer to one method call, encoded with the channel's codec and sent back to the engine. */
public class ResultSink {
    private final Codecs codec;
    private final Messenger.Reply reply;

    public ResultSink(Codecs codec, Messenger.Reply reply) {
        this.codec = codec;
        this.reply = reply;
    }

    public void success(Object result) {
        reply.reply(codec.encode(Arrays.asList(result)));
    }

    public void error(String code, String message, Object details) {
        reply.reply(codec.encode(Arrays.asList(code, message, details)));
    }

    /** An empty reply tells the caller that no handler knows the method. */
    public void notImplemented() {
        reply.reply(null);
    }
}
