package io.flutter.plugins.firebase.auth;

import java.util.Arrays;

import app.bridge2.ChannelAdapter;
import channel.MessageListener;
import plugin.ChannelMessage;

/**
 * The handler of one FirebaseAuthUserHostApi pigeon channel (n picks the call). The adapter offers none of the user
 * calls, so each message is answered with a pigeon error naming the call.
 */
public final class t_2 implements MessageListener {
    private static final String[] CALLS = {"delete", "reload", "sendEmailVerification", "unlink", "updateEmail",
            "updatePassword", "updatePhoneNumber", "updateProfile", "verifyBeforeUpdateEmail", "getIdToken",
            "linkWithCredential", "linkWithProvider", "reauthenticateWithCredential", "reauthenticateWithProvider"};

    public final int n;

    /** The api is passed by the caller; it has none of the user calls, so nothing here reads it. */
    public t_2(ChannelAdapter api, int n) {
        this.n = n;
    }

    @Override
    public void handleAccessibilityEvent(Object message, ChannelMessage reply) {
        reply.reply(Arrays.asList("unsupported", "FirebaseAuthUserHostApi." + CALLS[n] + " is not supported", null));
    }
}
