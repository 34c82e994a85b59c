package com.google.android.gms.internal.firebase_auth_api;

import app.collect.TopicOperationQueue;

/** The auth API client: sends its calls to the backend. */
public final class m3_2 {
    public final AuthBackend backend;

    public m3_2(AuthBackend backend) {
        this.backend = backend;
    }

    /** Sends setAccountInfo; the reply is applied to the user and handed to the callbacks. */
    public static void w(a7.j0_2 request, u_2 callbacks, j0_2 listener, i1_2 user, m1_2 token, m3_2 service) {
        service.backend.setAccountInfo(request, new TopicOperationQueue(request, callbacks, listener, user, token, service));
    }
}
