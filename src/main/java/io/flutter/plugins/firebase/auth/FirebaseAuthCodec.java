package io.flutter.plugins.firebase.auth;

import app.codec.StandardCodec;

/** The message codec of the Firebase Auth pigeon channels. */
public final class FirebaseAuthCodec extends StandardCodec {
    public static final FirebaseAuthCodec INSTANCE = new FirebaseAuthCodec();
}
