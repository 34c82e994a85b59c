package com.google.android.gms.internal.firebase_auth_api;

/** The setAccountInfo response: providers, id token, refresh token and expiry in seconds. */
public final class SetAccountInfoResponse implements ApiResponse {
    public ListWrapper providers;
    public String idToken;
    public String refreshToken;
    public long expiresIn;
}
