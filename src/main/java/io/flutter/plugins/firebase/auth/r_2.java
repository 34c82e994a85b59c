package io.flutter.plugins.firebase.auth;

import java.util.Arrays;

import plugin.ChannelMessage;

/** The reply to one pigeon call: c sends a result as [result], a sends an error message as it is. */
public final class r_2 {
    public final ChannelMessage b;

    public r_2(ChannelMessage reply) {
        this.b = reply;
    }

    public void c(Object result) {
        b.reply(Arrays.asList(result));
    }

    public void a(Object error) {
        b.reply(error);
    }
}
