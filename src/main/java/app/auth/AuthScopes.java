/*
 * Exposes one shared ApiConfig constant, created once when the class is first loaded.
 */
package app.auth;

import com.google.android.gms.common.api.Scope;

import app.api.ApiConfig;

public abstract class AuthScopes 
{
    public static final ApiConfig SCOPE_CONFIG = new ApiConfig(2);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
