// Stand-in for Firebase Auth's FirebaseAuthRegistrar: its component factory builds FirebaseAuth.
package com.google.firebase.auth;

import java.util.concurrent.Executor;

public final class FirebaseAuthRegistrar {
    /** The app comes from the container, the five executors from their qualified dependencies. */
    public static Object _lambda$getComponents$0(o6.r_2 background, o6.r_2 blocking, o6.r_2 lightweight, o6.r_2 scheduled, o6.r_2 ui, o6.t_2 container) {
        return new FirebaseAuth((i6.h_2) container.get(i6.h_2.class), (Executor) container.get(background), (Executor) container.get(blocking),
                (Executor) container.get(lightweight), (Executor) container.get(scheduled), (Executor) container.get(ui));
    }
}
