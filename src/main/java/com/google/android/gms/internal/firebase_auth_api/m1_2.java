package com.google.android.gms.internal.firebase_auth_api;

/** A token: refresh token (a), id token (b), seconds until it expires (c), token type (d). */
public final class m1_2 {
    public final String a;
    public final String b;
    public final Long c;
    public final String d;

    public m1_2(String refreshToken, String idToken, Long expiresIn, String tokenType) {
        this.a = refreshToken;
        this.b = idToken;
        this.c = expiresIn;
        this.d = tokenType;
    }
}
