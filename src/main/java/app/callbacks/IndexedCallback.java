package app.callbacks;

import channel.CallListener;
import plugin.ChannelMessage;
import plugin.ResultSink;

/** A channel's default method handler; kind 7 (the back-gesture channel) accepts every call with an empty success. */
public final class IndexedCallback implements CallListener {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(ChannelMessage call, ResultSink result) {
        result.success(null);
    }
}
