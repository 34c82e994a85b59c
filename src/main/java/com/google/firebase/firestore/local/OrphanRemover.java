package com.google.firebase.firestore.local;

import android.database.Cursor;

import app.bridge.Statement;
import app.collect.EncodedPath;
import app.model.DocumentKey;
import app.model.ResourcePath;
import app.util.Consumer;

import java.util.ArrayList;

/**
 * Removes the target document row of a key that is neither referenced nor has pending mutations,
 * and records the last path seen.
 */
public final class OrphanRemover implements Consumer {
    /**
     * removedCount and lastPath are one-element out-parameters shared with the caller, and
     * removedKeys collects every key removed.
     */
    public OrphanRemover(LruReferenceDelegate delegate, int[] removedCount, ArrayList removedKeys, ResourcePath[] lastPath){
        this.delegate = delegate;
        this.removedCount = removedCount;
        this.removedKeys = removedKeys;
        this.lastPath = lastPath;
    }

    @Override
    public final void accept(Object object){
        Cursor cursor = (Cursor) object;
        LruReferenceDelegate delegate = this.delegate;
        SQLitePersistence database = delegate.persistence;
        ResourcePath path = EncodedPath.decodeResourcePath(cursor.getString(0));
        DocumentKey key = new DocumentKey(path);
        // document_mutations is queried only when this first check returns false.
        boolean kept = delegate.inMemoryPins.containsKey(key);
        ResourcePath keyPath = key.path;
        if (!kept) {
            Statement statement = database.query("SELECT 1 FROM document_mutations WHERE path = ?");
            statement.bind(EncodedPath.encode(keyPath));
            Cursor mutationCursor = statement.startQuery();
            try {
                // Any matching mutation row keeps the key.
                kept = mutationCursor.moveToFirst();
            } catch (Throwable failure) {
                // On failure the cursor is still closed. A close error is attached as suppressed,
                // so the original error is the one rethrown.
                if (mutationCursor != null) {
                    try {
                        mutationCursor.close();
                    } catch (Throwable closeFailure) {
                        failure.addSuppressed(closeFailure);
                    }
                }
                throw failure;
            }
            mutationCursor.close();
        }
        if (!kept) {
            removedCount[0] =  removedCount[0] + 1;
            removedKeys.add(key);
            // Only the row with target_id 0 is deleted. Rows for other targets stay.
            database.execute("DELETE FROM target_documents WHERE path = ? AND target_id = 0", new Object[]{EncodedPath.encode(keyPath)});
        }
        // The path is recorded for every row, removed or kept, so it ends as the last row's path.
        lastPath[0] = path;
    }

    public final int[] removedCount;
    public final ArrayList removedKeys;
    public final LruReferenceDelegate delegate;
    public final ResourcePath[] lastPath;
}
