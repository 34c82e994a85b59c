package com.google.firebase.firestore;

import java.util.Map;

/** An aggregate query's snapshot: the query and each aggregate's value by the caller's alias. */
public final class f_2 {
    public final e_2 query;
    public final Map data;

    public f_2(e_2 query, Map data) {
        this.query = query;
        this.data = data;
    }
}
