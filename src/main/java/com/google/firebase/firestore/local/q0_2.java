package com.google.firebase.firestore.local;

import android.database.Cursor;
import android.util.SparseArray;

import app.util.Consumer;

/**
 * For a target row (its id in column 0), removes the target and its documents unless it is active, and counts
 * it; d is the kind, of which only 1 (this removal) is used.
 */
public final class q0_2 implements Consumer {
    public final c1_2 a;
    public final SparseArray b;
    public final int[] c;
    public final int d;

    public q0_2(c1_2 targetCache, SparseArray activeTargets, int[] removed, int kind) {
        this.a = targetCache;
        this.b = activeTargets;
        this.c = removed;
        this.d = kind;
    }

    @Override
    public void accept(Object value) {
        int targetId = ((Cursor) value).getInt(0);
        if (b.get(targetId) == null) {
            a.a.q("DELETE FROM target_documents WHERE target_id = ?", targetId);
            a.a.q("DELETE FROM targets WHERE target_id = ?", targetId);
            a.f--;
            c[0]++;
        }
    }
}
