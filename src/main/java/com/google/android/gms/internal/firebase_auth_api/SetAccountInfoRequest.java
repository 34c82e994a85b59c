package com.google.android.gms.internal.firebase_auth_api;


/**
 * A setAccountInfo request: id token, display name, email, password, photo URL,
 * attributes and providers to delete.
 */
public final class SetAccountInfoRequest {
    public final int kind;
    public String idToken;
    public String displayName;
    public String email;
    public String password;
    public String photoUrl;
    public final ListWrapper deleteAttributes = new ListWrapper();
    public final ListWrapper deleteProviders = new ListWrapper();

    public SetAccountInfoRequest(int kind) {
        this.kind = kind;
    }
}
