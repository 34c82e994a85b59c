package com.google.firebase.firestore.local;

/** The LRU reference delegate: the database, and the documents pinned in memory. */
public final class p0_2 {
    public final u0_2 a;
    public final ReferenceSet e = new ReferenceSet();

    public p0_2(u0_2 database) {
        a = database;
    }
}
