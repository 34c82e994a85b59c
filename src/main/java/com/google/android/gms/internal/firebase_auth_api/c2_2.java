package com.google.android.gms.internal.firebase_auth_api;

/**
 * The response that starts a TOTP enrollment: session info (a), secret key (b), code length (c),
 * hash algorithm (d), code interval in seconds (e) and enrollment deadline (f).
 */
public final class c2_2 extends x1_2 {
    public final String a;
    public final String b;
    public final int c;
    public final String d;
    public final int e;
    public final long f;

    public c2_2(String a, String b, int c, String d, int e, long f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
