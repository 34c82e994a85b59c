package com.google.firebase.firestore.local;

import android.database.Cursor;

import app.util.BackgroundQueue;
import app.util.Consumer;

import java.util.HashMap;

/** Copies the current row's id and two strings out, then hands the cursor on to the overlay cache. */
public final class OverlayRowReader implements Consumer {
    /**
     * ids, paths and names are one-element out-parameters. Each row overwrites slot 0, so after
     * the last row they hold that row's values.
     */
    public OverlayRowReader(OverlayCache statement, int[] ids, String[] paths, String[] names, BackgroundQueue queue, HashMap results){
        this.overlayCache = statement;
        this.ids = ids;
        this.paths = paths;
        this.names = names;
        this.queue = queue;
        this.results = results;
    }

    @Override
    public final void accept(Object object){
        Cursor cursor = (Cursor) object;
        ids[0] = cursor.getInt(1);
        paths[0] = cursor.getString(2);
        names[0] = cursor.getString(3);
        // The values are copied before the cursor is handed on, so they already hold this row when
        // processCursor runs.
        overlayCache.processCursor(queue, results, cursor);
    }

    public final int[] ids;
    public final String[] paths;
    public final String[] names;
    public final BackgroundQueue queue;
    public final HashMap results;
    public final OverlayCache overlayCache;
}
