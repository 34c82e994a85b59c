package com.google.firebase.firestore.local;

import android.database.Cursor;

import app.util.BackgroundQueue;
import app.util.Consumer;

import java.util.HashMap;

/** Copies the current row's id and two strings out, then hands the cursor on to the overlay cache. */
public final class j0_2 implements Consumer {
    /**
     * ids, paths and names are one-element out-parameters. Each row overwrites slot 0, so after
     * the last row they hold that row's values.
     */
    public j0_2(b_2 statement, int[] ids, String[] paths, String[] names, BackgroundQueue queue, HashMap results){
        this.a = statement;
        this.b = ids;
        this.c = paths;
        this.d = names;
        this.e = queue;
        this.f = results;
    }

    @Override
    public final void accept(Object object){
        Cursor cursor = (Cursor) object;
        b[0] = cursor.getInt(1);
        c[0] = cursor.getString(2);
        d[0] = cursor.getString(3);
        // The values are copied before the cursor is handed on, so they already hold this row when
        // processCursor runs.
        a.processCursor(e, f, cursor);
    }

    public final int[] b;
    public final String[] c;
    public final String[] d;
    public final BackgroundQueue e;
    public final HashMap f;
    public final b_2 a;
}
