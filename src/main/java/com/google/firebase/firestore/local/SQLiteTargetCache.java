/*
 * Holds the target globals in memory. RowReader fills them from a target_globals row,
 * TargetRemover lowers targetCount as it deletes targets, and writeMetadata writes every field
 * back. decodeTargetData reads a stored target proto's wire format by hand.
 */
package com.google.firebase.firestore.local;

import app.model.SnapshotVersion;

import com.google.android.gms.internal.firebase_auth_api.u9_2;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** The SQLite target cache (db: its database) and its globals as read from target_globals. */
public final class SQLiteTargetCache {
    /**
     * SQLitePersistence's constructor sets this. writeMetadata and TargetRemover both go through
     * it, so it must be set before they run.
     */
    public SQLitePersistence db;
    /** Highest target id, highest listen sequence number, last remote snapshot version, target count. */
    public int highestTargetId;
    public long highestListenSequenceNumber;
    public SnapshotVersion lastRemoteSnapshotVersion = SnapshotVersion.NONE;
    public long targetCount;

    /**
     * Decodes a stored target: its id (field 1), last listen sequence number (4) and query target (5: parent 1,
     * structured query 2).
     */
    public TargetData decodeTargetData(byte[] bytes) {
        // Fields that are missing from the bytes keep these defaults.
        int targetId = 0;
        long sequenceNumber = 0;
        String parent = "";
        byte[] query = new byte[0];
        try {
            CodedInputStream input = CodedInputStream.newInstance(bytes);
            // A tag is the field number shifted left by three, plus the wire type. So 8 is field 1
            // as a varint, 32 is field 4 as a varint, and 42 is field 5, length-delimited. readTag
            // returns 0 at the end of input.
            for (int tag; (tag = input.readTag()) != 0; ) {
                if (tag == 8) {
                    targetId = input.readInt32();
                } else if (tag == 32) {
                    sequenceNumber = input.readInt64();
                } else if (tag == 42) {
                    // pushLimit bounds reads to the nested message, so the inner loop ends there.
                    // popLimit restores the outer bound.
                    int limit = input.pushLimit(input.readRawVarint32());
                    for (int inner; (inner = input.readTag()) != 0; ) {
                        if (inner == 10) {
                            parent = input.readStringRequireUtf8();
                        } else if (inner == 18) {
                            query = input.readByteArray();
                        } else {
                            input.skipField(inner);
                        }
                    }
                    input.popLimit(limit);
                } else {
                    // Unknown fields are skipped rather than rejected.
                    input.skipField(tag);
                }
            }
            return new TargetData(u9_2.decodeQueryTarget(parent, query), targetId, sequenceNumber, QueryPurpose.LISTEN);
        } catch (IOException e) {
            // Malformed or truncated bytes surface as this exception, with the IOException as its
            // cause.
            throw new IllegalArgumentException("TargetData failed to parse", e);
        }
    }

    /** Saves the globals to target_globals. */
    public void writeMetadata() {
        // The UPDATE has no WHERE clause, so it sets every row of the table.
        db.execute("UPDATE target_globals SET highest_target_id = ?, highest_listen_sequence_number = ?,"
                + " last_remote_snapshot_version_seconds = ?, last_remote_snapshot_version_nanos = ?, target_count = ?",
                highestTargetId, highestListenSequenceNumber, lastRemoteSnapshotVersion.timestamp.seconds, lastRemoteSnapshotVersion.timestamp.nanos, targetCount);
    }
}
