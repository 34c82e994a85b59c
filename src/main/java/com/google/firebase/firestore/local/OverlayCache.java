package com.google.firebase.firestore.local;

import android.database.Cursor;

import app.model.DocumentKey;
import app.model.ResourcePath;
import app.mutation.Mutation;
import app.mutation.Overlay;
import app.util.BackgroundQueue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The document overlay cache: each document's latest pending mutation, in memory. A stored overlay
 * row holds the mutation (its document path in UTF-8) in column 0 and its batch id in column 1.
 */
public final class OverlayCache {
    public final HashMap<DocumentKey, Overlay> overlays = new HashMap<>();

    /** Saves each key's overlay mutation, as of batch largestBatchId. */
    public void saveOverlays(int largestBatchId, Map<DocumentKey, Mutation> mutations) {
        mutations.forEach((key, mutation) -> overlays.put(key, new Overlay(largestBatchId, mutation)));
    }

    /** Removes the overlays that batch batchId wrote. */
    public void removeOverlaysForBatchId(int batchId) {
        overlays.values().removeIf(overlay -> overlay.largestBatchId == batchId);
    }

    /** Decodes the cursor's row into results on the queue (i0_2 kind 0). */
    public void processCursor(BackgroundQueue queue, HashMap results, Cursor cursor) {
        queue.execute(new i0_2(this, cursor.getBlob(0), cursor.getInt(1), results, 0));
    }

    public Overlay decodeMutation(byte[] bytes, int batchId) {
        String path = new String(bytes, StandardCharsets.UTF_8);
        return new Overlay(batchId, new Mutation(new DocumentKey(new ResourcePath(Arrays.asList(path.split("/"))))));
    }
}
