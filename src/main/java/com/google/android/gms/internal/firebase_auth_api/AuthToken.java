package com.google.android.gms.internal.firebase_auth_api;

/** A token: refresh token, id token, seconds until it expires and token type. */
public final class AuthToken {
    public final String refreshToken;
    public final String idToken;
    public final Long expiresIn;
    public final String tokenType;

    public AuthToken(String refreshToken, String idToken, Long expiresIn, String tokenType) {
        this.refreshToken = refreshToken;
        this.idToken = idToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
    }
}
