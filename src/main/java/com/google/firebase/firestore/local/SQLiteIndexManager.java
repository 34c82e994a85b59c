package com.google.firebase.firestore.local;

import app.model.FieldIndex;

import java.util.HashMap;

/** The SQLite index manager: its database, the user's uid, and the field indexes loaded, by id. */
public final class SQLiteIndexManager {
    public final SQLitePersistence db;
    public final HashMap memoizedIndexes = new HashMap();
    public final String userId;

    public SQLiteIndexManager(SQLitePersistence database, String uid) {
        db = database;
        userId = uid;
    }

    /** Keeps the index in memory, in place of any earlier one with its id. */
    public void memoizeIndex(FieldIndex index) {
        memoizedIndexes.put(index.indexId, index);
    }
}
