package io.flutter.plugins.firebase.auth;

import app.codec.StandardCodec;

/** The message codec of the Firebase Auth pigeon channels. */
public final class u0_2 extends StandardCodec {
    public static final u0_2 d = new u0_2();
}
