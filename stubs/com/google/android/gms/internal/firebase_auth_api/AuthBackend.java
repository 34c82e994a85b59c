// Stand-in for the Firebase Auth backend (a sign-in service, not rebuilt): keeps each account's providers by id token.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AuthBackend {
    public final Map<String, List<String>> providers = new HashMap<>();

    /** Drops the providers the request deletes and answers with the account's remaining ones. */
    public void setAccountInfo(SetAccountInfoRequest request, ApiCallback callback) {
        List<String> account = providers.get(request.idToken);
        if (account == null) {
            callback.onFailure("USER_NOT_FOUND");
            return;
        }
        account.removeAll(request.deleteProviders.items);
        SetAccountInfoResponse response = new SetAccountInfoResponse();
        response.providers = new ListWrapper();
        response.providers.items.addAll(account);
        callback.onSuccess(response);
    }
}
