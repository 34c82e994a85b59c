package com.google.firebase.firestore.local;

import app.collection.ImmutableSortedSet;

import java.util.HashMap;
import java.util.HashSet;

/** The target cache, kept in memory: target data by target id, and the document keys each target matches. */
public final class MemoryTargetCache {
    public final HashMap<Integer, TargetData> targets = new HashMap<>();
    public final HashMap<Integer, HashSet> matchingKeys = new HashMap<>();

    public void updateTargetData(TargetData targetData) {
        targets.put(targetData.targetId, targetData);
    }

    /** Forgets the keys the target matched. */
    public void removeMatchingKeysForTargetId(int targetId) {
        matchingKeys.remove(targetId);
    }

    public void addMatchingKeys(ImmutableSortedSet keys, int targetId) {
        HashSet matching = matchingKeys.computeIfAbsent(targetId, id -> new HashSet());
        for (Object key : keys) {
            matching.add(key);
        }
    }
}
