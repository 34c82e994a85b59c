package com.google.android.gms.internal.firebase_auth_api;

import app.collect.TopicOperationQueue;

/** The auth API client: sends its calls to the backend. */
public final class AuthApiClient {
    public final AuthBackend backend;

    public AuthApiClient(AuthBackend backend) {
        this.backend = backend;
    }

    /** Sends setAccountInfo; the reply is applied to the user and handed to the callbacks. */
    public static void setAccountInfo(SetAccountInfoRequest request, UserCallbacks callbacks, ApiCallback listener, AccountUser user, AuthToken token, AuthApiClient service) {
        service.backend.setAccountInfo(request, new TopicOperationQueue(request, callbacks, listener, user, token, service));
    }
}
