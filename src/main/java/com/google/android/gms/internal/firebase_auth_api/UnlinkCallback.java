package com.google.android.gms.internal.firebase_auth_api;

import app.collect.AuthErrors;

/** The listener of an unlink flow: its failures reach the callbacks as a Status. */
public final class UnlinkCallback implements ApiCallback {
    public final AuthApiClient service;
    public final UserCallbacks callbacks;

    public UnlinkCallback(AuthApiClient service, UserCallbacks callbacks) {
        this.service = service;
        this.callbacks = callbacks;
    }

    /** Successes reach the callbacks through the queue entries, not through this listener. */
    @Override
    public void onSuccess(ApiResponse response) {
    }

    @Override
    public void onFailure(String message) {
        callbacks.onFailure(AuthErrors.toStatus(message));
    }
}
