package app.bridge;

import android.util.Log;
import channel.CallListener;
import messaging.Messenger;
import plugin.ChannelMessage;
import plugin.ResultSink;
import results.Codecs;

/** A method channel: decodes the calls arriving on its name and hands them to its handler. */
public class CallChannel {
    public final Messenger messenger;
    public final String name;
    public final Codecs codec;

    public CallChannel(Messenger messenger, String name, Codecs codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** A handler that throws answers with an error. */
    public void setCallHandler(CallListener handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            ResultSink result = new ResultSink(codec, reply);
            try {
                ChannelMessage call = codec.decodeMethodCall(message);
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                result.error("error", e.getMessage(), Log.getStackTraceString(e));
            }
        });
    }
}
