package com.google.android.gms.internal.firebase_auth_api;

/** An account user: email, display name, photo URL, providers and passkeys. */
public final class AccountUser {
    public String email;
    public String displayName;
    public String photoUrl;
    public Object providers;
    public Object passkeys;
}
