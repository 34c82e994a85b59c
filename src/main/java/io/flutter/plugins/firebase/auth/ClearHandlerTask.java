package io.flutter.plugins.firebase.auth;

import channels.MessageChannel;

/** Work on a plugin channel (kind 23: the plugin leaves the channel, whose handler is removed). */
public final class ClearHandlerTask implements Runnable {
    public final Object channel;
    public final int kind;

    public ClearHandlerTask(Object channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MessageChannel) channel).setMessageHandler(null);
    }
}
