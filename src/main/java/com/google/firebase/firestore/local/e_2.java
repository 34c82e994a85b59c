package com.google.firebase.firestore.local;

import app.bridge.LocalStore;

/** The index backfiller: the persistence it runs in (b) and the local store whose index manager it fills (a). */
public final class e_2 {
    /** Documents indexed per run at most. */
    public static final int MAX_DOCUMENTS = 50;

    public final LocalStore a;
    public final u0_2 b;

    public e_2(LocalStore localStore, u0_2 persistence) {
        this.a = localStore;
        this.b = persistence;
    }
}
