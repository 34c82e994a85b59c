// Stand-in for Firebase Auth's FirebaseAuthRegistrar: its component factory builds FirebaseAuth.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;
import components.ComponentContainer;
import components.Qualified;
import java.util.concurrent.Executor;

public final class FirebaseAuthRegistrar {
    /** The app comes from the container, the five executors from their qualified dependencies. */
    public static Object _lambda$getComponents$0(Qualified background, Qualified blocking, Qualified lightweight, Qualified scheduled, Qualified ui, ComponentContainer container) {
        return new FirebaseAuth((FirebaseApp) container.get(FirebaseApp.class), (Executor) container.get(background), (Executor) container.get(blocking),
                (Executor) container.get(lightweight), (Executor) container.get(scheduled), (Executor) container.get(ui));
    }
}
