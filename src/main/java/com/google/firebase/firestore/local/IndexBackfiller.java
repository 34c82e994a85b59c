package com.google.firebase.firestore.local;

import app.bridge.LocalStore;

/** The index backfiller: the persistence it runs in and the local store whose index manager it fills. */
public final class IndexBackfiller {
    /** Documents indexed per run at most. */
    public static final int MAX_DOCUMENTS = 50;

    public final LocalStore localStore;
    public final SQLitePersistence persistence;

    public IndexBackfiller(LocalStore localStore, SQLitePersistence persistence) {
        this.localStore = localStore;
        this.persistence = persistence;
    }
}
