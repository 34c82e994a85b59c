package com.google.firebase.firestore.local;

import android.util.SparseArray;

import app.bridge.LocalStore;
import app.bundle.NamedQuery;
import app.collection.ImmutableSortedSet;

import com.google.protobuf.ByteString;

/**
 * Moves the target data forward to a named query's read time when that is newer, then saves the
 * named query.
 */
public final class NamedQuerySaver implements Runnable {
    public NamedQuerySaver(LocalStore localStore, NamedQuery namedQuery, TargetData targetData, int targetId, ImmutableSortedSet documentKeys){
        this.localStore = localStore;
        this.namedQuery = namedQuery;
        this.targetData = targetData;
        this.targetId = targetId;
        this.documentKeys = documentKeys;
    }

    @Override
    public final void run() {
        LocalStore localStore = this.localStore;
        MemoryTargetCache targetCache = (MemoryTargetCache) localStore.targetCache;
        NamedQuery namedQuery = this.namedQuery;
        // Only a strictly newer read time updates the target. With an equal or older time, the
        // named query is still saved below.
        if (namedQuery.readTime.compareTo(this.targetData.snapshotVersion) > 0) {
            // withResumeToken also clears the expected count.
            TargetData targetData = this.targetData.withResumeToken(ByteString.EMPTY, namedQuery.readTime);
            ((SparseArray) localStore.targetDataById).append(this.targetId, targetData);
            targetCache.updateTargetData(targetData);
            targetCache.removeMatchingKeysForTargetId(this.targetId);
            targetCache.addMatchingKeys(this.documentKeys, this.targetId);
        }
        ((MemoryBundleCache) localStore.bundleCache).saveNamedQuery(namedQuery);
    }

    public final LocalStore localStore;
    public final NamedQuery namedQuery;
    public final TargetData targetData;
    public final int targetId;
    public final ImmutableSortedSet documentKeys;
}
