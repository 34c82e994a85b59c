package io.flutter.plugins.firebase.auth;

/** The app a Firebase Auth call from Dart is for: its name and its tenant id (may be null). */
public final class PigeonApp {
    public final String appName;
    public final String tenantId;

    public PigeonApp(String appName, String tenantId) {
        this.appName = appName;
        this.tenantId = tenantId;
    }
}
