package com.google.android.gms.internal.firebase_auth_api;

/** The setAccountInfo response: providers (b), id token (c), refresh token (d), expiry in seconds (e). */
public final class v1_2 implements c0_2 {
    public h1_2 b;
    public String c;
    public String d;
    public long e;
}
