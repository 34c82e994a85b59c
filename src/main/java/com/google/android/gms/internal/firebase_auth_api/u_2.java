package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

/** Result callbacks of a user update: the new token and user, or a failure status. */
public interface u_2 {
    void i(m1_2 token, i1_2 user);

    void a(Status status);
}
