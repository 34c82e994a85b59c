// Stands in for Play services' com.google.android.gms.common.api.Scope (an OAuth scope), with the constructor the files call.
package com.google.android.gms.common.api;

public final class Scope {
    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }
}
