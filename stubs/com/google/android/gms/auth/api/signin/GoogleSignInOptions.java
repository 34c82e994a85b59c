// Stand-in for Play services' GoogleSignInOptions: i(String) reads the options stored as JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions {
    /** Fails with JSONException when the stored text is not a JSON object. */
    public static GoogleSignInOptions i(String json) throws JSONException {
        new JSONObject(json);
        return new GoogleSignInOptions();
    }
}
