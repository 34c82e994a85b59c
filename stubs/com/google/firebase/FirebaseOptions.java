// Stand-in for Firebase's FirebaseOptions: the app id (b).
package com.google.firebase;

public final class FirebaseOptions {
    public final String b;

    public FirebaseOptions(String applicationId) {
        this.b = applicationId;
    }
}
