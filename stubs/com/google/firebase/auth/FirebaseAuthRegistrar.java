// Stand-in for Firebase Auth's FirebaseAuthRegistrar: its component factory builds FirebaseAuth.
package com.google.firebase.auth;

import java.util.concurrent.Executor;

public final class FirebaseAuthRegistrar {
    /** The app comes from the container, the five executors from their qualified dependencies. */
    public static Object _lambda$getComponents$0(components.Qualified background, components.Qualified blocking, components.Qualified lightweight, components.Qualified scheduled, components.Qualified ui, components.ComponentContainer container) {
        return new FirebaseAuth((com.google.firebase.FirebaseApp) container.get(com.google.firebase.FirebaseApp.class), (Executor) container.get(background), (Executor) container.get(blocking),
                (Executor) container.get(lightweight), (Executor) container.get(scheduled), (Executor) container.get(ui));
    }
}
