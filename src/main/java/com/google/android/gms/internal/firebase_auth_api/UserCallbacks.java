package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

/** Result callbacks of a user update: the new token and user, or a failure status. */
public interface UserCallbacks {
    void onUserUpdated(AuthToken token, AccountUser user);

    void onFailure(Status status);
}
