package channel;

import plugin.ChannelMessage;
import plugin.ResultSink;

/** Answers the method calls of a channel. */
public interface CallListener {
    void onMethodCall(ChannelMessage call, ResultSink result);
}
