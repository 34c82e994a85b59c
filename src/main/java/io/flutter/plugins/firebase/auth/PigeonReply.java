package io.flutter.plugins.firebase.auth;

import java.util.Arrays;

import plugin.ChannelMessage;

/** The reply to one pigeon call: success sends a result as [result], error sends an error message as it is. */
public final class PigeonReply {
    public final ChannelMessage reply;

    public PigeonReply(ChannelMessage reply) {
        this.reply = reply;
    }

    public void success(Object result) {
        reply.reply(Arrays.asList(result));
    }

    public void error(Object error) {
        reply.reply(error);
    }
}
