package io.flutter.plugins.firebase.auth;

/** The app a Firebase Auth call from Dart is for: its name (a) and its tenant id (b, may be null). */
public final class p_2 {
    public final String a;
    public final String b;

    public p_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
