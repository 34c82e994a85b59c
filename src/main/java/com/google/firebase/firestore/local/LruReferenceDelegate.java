package com.google.firebase.firestore.local;

/** The LRU reference delegate: the database, and the documents pinned in memory. */
public final class LruReferenceDelegate {
    public final SQLitePersistence persistence;
    public final ReferenceSet inMemoryPins = new ReferenceSet();

    public LruReferenceDelegate(SQLitePersistence database) {
        persistence = database;
    }
}
