package app.firebasecore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import i6.h_2;

/** The Firebase apps of the process by name. */
public final class AppLookup {
    public static final Map<String, h_2> apps = new ConcurrentHashMap<>();

    private AppLookup() {}

    public static h_2 getByName(String name) {
        h_2 app = apps.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return app;
    }
}
