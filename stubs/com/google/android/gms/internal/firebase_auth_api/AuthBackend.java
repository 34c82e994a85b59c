// Stand-in for the Firebase Auth backend (a sign-in service, not rebuilt): keeps each account's providers by id token.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AuthBackend {
    public final Map<String, List<String>> providers = new HashMap<>();

    /** Drops the providers the request deletes and answers with the account's remaining ones. */
    public void setAccountInfo(a7.j0_2 request, j0_2 callback) {
        List<String> account = providers.get(request.b);
        if (account == null) {
            callback.zza_2("USER_NOT_FOUND");
            return;
        }
        account.removeAll(request.Z.a);
        v1_2 response = new v1_2();
        response.b = new h1_2();
        response.b.a.addAll(account);
        callback.e(response);
    }
}
