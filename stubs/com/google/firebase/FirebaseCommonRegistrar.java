// Stand-in for Firebase Common's FirebaseCommonRegistrar: makes a value safe for the user-agent string.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    /** Replaces spaces and slashes, which separate user-agent entries, with underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
