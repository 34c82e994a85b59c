// Stand-in for Firebase Auth's FirebaseAuth: its app and executors (got from the app's components), tenant, current user.
package com.google.firebase.auth;

import app.authuser.AuthAccount;
import com.google.firebase.FirebaseApp;
import java.util.concurrent.Executor;

public class FirebaseAuth {
    public final FirebaseApp app;
    public final Executor backgroundExecutor;
    public final Executor blockingExecutor;
    public final Executor lightweightExecutor;
    public final Executor scheduledExecutor;
    public final Executor uiExecutor;
    public String tenantId;
    public AuthAccount currentUser;

    public FirebaseAuth(FirebaseApp app, Executor background, Executor blocking, Executor lightweight, Executor scheduled, Executor ui) {
        this.app = app;
        this.backgroundExecutor = background;
        this.blockingExecutor = blocking;
        this.lightweightExecutor = lightweight;
        this.scheduledExecutor = scheduled;
        this.uiExecutor = ui;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return (FirebaseAuth) app.get(FirebaseAuth.class);
    }

    /** Sets the tenant id. */
    public void k(String tenantId) {
        this.tenantId = tenantId;
    }

    /** The current user, null when signed out or once the user is deleted. */
    public AuthAccount e() {
        return currentUser == null || currentUser.deleted ? null : currentUser;
    }
}
