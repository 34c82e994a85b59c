/*
 * Looks up registered Firebase apps by name in a process-wide concurrent map.
 */
package app.firebasecore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.FirebaseApp;

/** The Firebase apps of the process by name. */
public final class AppLookup {
    public static final Map<String, FirebaseApp> apps = new ConcurrentHashMap<>();

    private AppLookup() {}

    /**
     * Never returns null: an unknown name throws IllegalStateException, and a null name throws
     * from ConcurrentHashMap.
     */
    public static FirebaseApp getByName(String name) {
        FirebaseApp app = apps.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return app;
    }
}
