package com.google.android.gms.internal.firebase_auth_api;

/** An account user: email (b), display name (d), photo URL (e), providers (f), passkeys (m). */
public final class i1_2 {
    public String b;
    public String d;
    public String e;
    public Object f;
    public Object m;
}
