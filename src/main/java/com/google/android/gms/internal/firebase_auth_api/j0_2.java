package com.google.android.gms.internal.firebase_auth_api;

/** Success and failure callback of an auth API call. */
public interface j0_2 {
    void e(c0_2 response);

    void zza_2(String message);
}
