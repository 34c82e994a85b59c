package io.flutter.plugins.firebase.firestore;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The Firestore plugin: getFirestore(app) is the app's database; transactions holds the open transactions by id. */
public class FirestorePlugin {
    private static final Map<String, FirebaseFirestore> instances = new ConcurrentHashMap<>();

    public final Map<String, Transaction> transactions = new ConcurrentHashMap<>();

    public static FirebaseFirestore getFirestore(FirestoreApp app) {
        return instances.computeIfAbsent(app.appName, name -> new FirebaseFirestore());
    }
}
