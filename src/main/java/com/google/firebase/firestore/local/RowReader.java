package com.google.firebase.firestore.local;

import android.database.Cursor;

import app.collect.Assertions;
import app.collect.EncodedPath;
import app.model.DocumentKey;
import app.model.IndexOffset;
import app.model.IndexState;
import app.model.SnapshotVersion;
import app.time.Timestamp;
import app.util.Consumer;

import java.util.HashMap;

/** Reads one cursor row into the output object, depending on its kind. */
public final class RowReader implements Consumer {
    public RowReader(Object output, int kind) { 
        this.kind = kind;
        this.output = output;
    }

    @Override
    public final void accept(Object object) { 
        Boolean[] flags;
        SQLiteTargetCache metadata;
        HashMap indexStates;
        // Kind 0 records an index state and kind 1 checks a migration name. Any other kind fills
        // SQLiteTargetCache fields.
        switch (kind) {
            default:
                metadata = (SQLiteTargetCache) output;
                Cursor metadataCursor = (Cursor) object;
                // Column 0 is an int and column 1 a long. Column 2 (long) and column 3 (int) form
                // the timestamp, and column 4 is a long.
                metadata.highestTargetId = metadataCursor.getInt(0);
                metadata.highestListenSequenceNumber = metadataCursor.getLong(1);
                metadata.lastRemoteSnapshotVersion = new SnapshotVersion(
                        new Timestamp(metadataCursor.getInt(3), metadataCursor.getLong(2)));
                metadata.targetCount = metadataCursor.getLong(4);
                return;
            case 0:
                indexStates = (HashMap) output;
                Cursor stateCursor = (Cursor) object;

                // Column 4 holds the encoded document path and column 5 the largest batch id.
                // Columns 2 and 3 form the read time.
                int indexId = stateCursor.getInt(0);
                long sequenceNumber = stateCursor.getLong(1);
                int largestBatchId = stateCursor.getInt(5);
                // A later row with the same index id replaces the earlier state.
                indexStates.put(
                        indexId,
                        new IndexState(sequenceNumber, new IndexOffset(
                                new SnapshotVersion(
                                        new Timestamp(stateCursor.getInt(3), stateCursor.getLong(2))),
                                new DocumentKey(EncodedPath.decodeResourcePath(stateCursor.getString(4))),
                                largestBatchId)));
                return;
            case 1:
                flags = (Boolean[]) output;
                Cursor migrationCursor = (Cursor) object;
                // An IllegalArgumentException while reading the row ends in Assertions.fail.
                try {
                    // The flag is only ever set, never cleared, so one matching row is enough.
                    if ("BUILD_OVERLAYS".equals(migrationCursor.getString(0))) {
                        flags[0] = true;
                    }
                    return;
                } catch (IllegalArgumentException e) {
                    Assertions.fail("SQLitePersistence.DataMigration failed to parse: %s", e);
                    throw null;
                }
        }
    }

    public final int kind;
    public final Object output;
}
