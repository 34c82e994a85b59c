package com.google.android.gms.internal.firebase_auth_api;

/** Success and failure callback of an auth API call. */
public interface ApiCallback {
    void onSuccess(ApiResponse response);

    void onFailure(String message);
}
