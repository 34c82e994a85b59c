package io.flutter.plugins.firebase.firestore;

/** The Flutter app a Firestore call is for, by name. */
public final class FirestoreApp {
    public final String appName;

    public FirestoreApp(String appName) {
        this.appName = appName;
    }
}
