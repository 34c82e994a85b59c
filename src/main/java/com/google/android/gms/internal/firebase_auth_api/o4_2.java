package com.google.android.gms.internal.firebase_auth_api;

/** The empty passkey list. */
public final class o4_2 extends m2_2 {
    public static final o4_2 e = new o4_2();
}
