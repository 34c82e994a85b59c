package io.flutter.plugins.firebase.firestore;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.w1_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The Firestore plugin: a(app) is the app's database; d holds the open transactions by id. */
public class i {
    private static final Map<String, FirebaseFirestore> instances = new ConcurrentHashMap<>();

    public final Map<String, w1_2> d = new ConcurrentHashMap<>();

    public static FirebaseFirestore a(s_2 app) {
        return instances.computeIfAbsent(app.appName, name -> new FirebaseFirestore());
    }
}
