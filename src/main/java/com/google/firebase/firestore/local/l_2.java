package com.google.firebase.firestore.local;

import android.util.SparseArray;

import app.bridge.LocalStore;
import app.bundle.NamedQuery;
import app.collection.ImmutableSortedSet;

/**
 * Moves the target data forward to a named query's read time when that is newer, then saves the
 * named query.
 */
public final class l_2 implements Runnable {
    public l_2(LocalStore localStore, NamedQuery namedQuery, TargetData targetData, int targetId, ImmutableSortedSet documentKeys){
        this.a = localStore;
        this.b = namedQuery;
        this.c = targetData;
        this.d = targetId;
        this.e = documentKeys;
    }

    @Override
    public final void run() {
        LocalStore localStore = this.a;
        e1_2 targetCache = (e1_2) localStore.targetCache;
        NamedQuery namedQuery = this.b;
        // Only a strictly newer read time updates the target. With an equal or older time, the
        // named query is still saved below.
        if (namedQuery.readTime.compareTo(this.c.snapshotVersion) > 0) {
            // withResumeToken also clears the expected count.
            TargetData targetData = this.c.withResumeToken(com.google.protobuf.m_2.b, namedQuery.readTime);
            ((SparseArray) localStore.targetDataById).append(this.d, targetData);
            targetCache.e(targetData);
            targetCache.d(this.d);
            targetCache.a(this.e, this.d);
        }
        ((a_2) localStore.bundleCache).l(namedQuery);
    }

    public final LocalStore a;
    public final NamedQuery b;
    public final TargetData c;
    public final int d;
    public final ImmutableSortedSet e;
}
