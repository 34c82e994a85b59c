/*
 * Turns a cursor row into bundle metadata or a named query, or queues a topic operation, choosing
 * the path by the mode set at construction. As a Function, apply decodes mode 0 rows into
 * BundleMetadata and rows of any other mode into a NamedQuery. As a SuccessContinuation, then
 * queues an "S" operation for mode 2 and a "U" operation for any other mode, each carrying the
 * stored name. The name is the only state shared between the two roles.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import app.bridge.LimitType;
import app.bundle.BundleMetadata;
import app.bundle.BundledQuery;
import app.bundle.NamedQuery;
import app.bundleproto.BundledQueryProto;
import app.bundleproto.LimitTypeProto;
import app.collect.Assertions;
import app.messaging.TopicOperation;
import app.messaging.TopicSync;
import app.model.SnapshotVersion;
import app.time.Timestamp;
import app.util.Function;

import com.google.android.gms.internal.firebase_auth_api.u9_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Depending on its kind, maps a cursor row to bundle metadata or a named query, or queues a topic
 * operation.
 */
public final class h0_2 implements Function, SuccessContinuation {
    public final int mode;
    public final String name;

    /**
     * The serializer argument is unused; this constructor always sets mode 1, so apply decodes
     * named queries and then queues a "U" operation.
     */
    public h0_2(u9_2 serializer, String label) {
        mode = 1;
        name = label;
    }

    @Override
    public Object apply(Object input) {
        // Only mode 0 reads metadata; every other mode, including 1 and 2, takes the named-query
        // path.
        switch (mode) {
            case 0:
                Cursor cursor = (Cursor) input;
                // A null cursor yields null instead of throwing.
                if (cursor == null) {
                    return null;
                }
                // Column 0 holds the version, columns 2 and 1 feed the Timestamp in that order,
                // and columns 3 and 4 pass straight through.
                int version = cursor.getInt(0);
                return new BundleMetadata(
                        name,
                        version,
                        new SnapshotVersion(
                                new Timestamp(cursor.getInt(2), cursor.getLong(1))),
                        cursor.getInt(3),
                        cursor.getLong(4));

            default:
                Cursor queryCursor = (Cursor) input;
                if (queryCursor == null) {
                    return null;
                }
                try {
                    // Column 2 holds the serialized query; a bad blob throws
                    // InvalidProtocolBufferException and reaches the catch.
                    BundledQueryProto data = BundledQueryProto.parseFrom(queryCursor.getBlob(2));
                    // Every limit type other than FIRST becomes LIMIT_TO_LAST; an unset one
                    // reads as FIRST.
                    LimitType limitType = data.getLimitType().equals(LimitTypeProto.FIRST) ? LimitType.LIMIT_TO_FIRST : LimitType.LIMIT_TO_LAST;
                    BundledQuery bundledQuery = new BundledQuery(u9_2.decodeQueryTarget(data.getParent(), data.getQuery()), limitType);
                    // Here the timestamp is built from column 1 and then column 0, the reverse of
                    // the metadata row.
                    return new NamedQuery(name, bundledQuery, new SnapshotVersion(
                            new Timestamp(queryCursor.getInt(1), queryCursor.getLong(0))));
                } catch (InvalidProtocolBufferException e) {
                    // A row that fails to parse is treated as an assertion failure, not skipped.
                    Assertions.fail("NamedQuery failed to parse: %s", e);
                    // Assertions.fail always throws; this line only ends the branch for the compiler.
                    throw null;
                }
        }
    }

    @Override
    public Task then(Object input) {
        TopicSync topicSync = (TopicSync) input;
        switch (mode) {
            case 2:
                {
                    // startSync runs after the operation is queued; the caller gets the enqueue
                    // task, not a sync result.
                    Task task = topicSync.enqueue(new TopicOperation("S", name));
                    topicSync.startSync();
                    return task;
                }

            default:
                {
                    Task task = topicSync.enqueue(new TopicOperation("U", name));
                    topicSync.startSync();
                    return task;
                }
        }
    }

    /**
     * The general constructor; the mode decides which branch apply and then take.
     */
    public h0_2(int kind, String label) {
        mode = kind;
        name = label;
    }
}
