package app.bridge;

import channel.CallListener;
import plugin.ChannelMessage;
import plugin.ResultSink;

/** Kind 12: the handler of the spell-check channel; its owner serves no spell checker, so every call is not implemented. */
public final class ResultCallback implements CallListener {
    public final Object owner;
    public final int kind;

    public ResultCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(ChannelMessage call, ResultSink result) {
        result.notImplemented();
    }
}
