package com.google.android.gms.internal.firebase_auth_api;

/** The getAccountInfo response: its users (AccountUser) in users.items. */
public final class GetAccountInfoResponse implements ApiResponse {
    public final ListWrapper users = new ListWrapper();
}
