package io.flutter.plugins.firebase.auth;

import channels.LifecycleChannel;

/** Work on a plugin channel (kind 23: the plugin leaves the channel, whose handler is removed). */
public final class f_2 implements Runnable {
    public final Object a;
    public final int b;

    public f_2(Object channel, int kind) {
        this.a = channel;
        this.b = kind;
    }

    @Override
    public void run() {
        ((LifecycleChannel) a).setMessageHandler(null);
    }
}
