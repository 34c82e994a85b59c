package com.google.firebase.firestore.local;

import app.model.FieldIndex;

import java.util.HashMap;

/** The SQLite index manager: its database, the user's uid, and the field indexes loaded, by id. */
public final class n0_2 {
    public final u0_2 a;
    public final HashMap b = new HashMap();
    public final String c;

    public n0_2(u0_2 database, String uid) {
        a = database;
        c = uid;
    }

    /** Keeps the index in memory, in place of any earlier one with its id. */
    public void t(FieldIndex index) {
        b.put(index.indexId, index);
    }
}
