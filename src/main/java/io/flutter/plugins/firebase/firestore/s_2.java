package io.flutter.plugins.firebase.firestore;

/** The Flutter app a Firestore call is for, by name. */
public final class s_2 {
    public final String appName;

    public s_2(String appName) {
        this.appName = appName;
    }
}
