package com.google.firebase.firestore.local;

import android.database.Cursor;
import android.util.SparseArray;

import app.util.Consumer;

/**
 * For a target row (its id in column 0), removes the target and its documents unless it is active, and counts
 * it; of its kinds, only 1 (this removal) is used.
 */
public final class TargetRemover implements Consumer {
    public final SQLiteTargetCache targetCache;
    public final SparseArray activeTargets;
    public final int[] removed;
    public final int kind;

    public TargetRemover(SQLiteTargetCache targetCache, SparseArray activeTargets, int[] removed, int kind) {
        this.targetCache = targetCache;
        this.activeTargets = activeTargets;
        this.removed = removed;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        int targetId = ((Cursor) value).getInt(0);
        if (activeTargets.get(targetId) == null) {
            targetCache.db.execute("DELETE FROM target_documents WHERE target_id = ?", targetId);
            targetCache.db.execute("DELETE FROM targets WHERE target_id = ?", targetId);
            targetCache.targetCount--;
            removed[0]++;
        }
    }
}
