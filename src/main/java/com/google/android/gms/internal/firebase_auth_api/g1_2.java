package com.google.android.gms.internal.firebase_auth_api;

/** The getAccountInfo response: its users (i1_2) in a.a. */
public final class g1_2 implements c0_2 {
    public final h1_2 a = new h1_2();
}
