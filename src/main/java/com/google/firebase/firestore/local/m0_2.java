/*
 * Consumes each item in one of two ways, picked by kind. Kind 0 reads an index row: id from column
 * 0, collection group from column 1 and encoded segments from column 2, pairs them with the row's
 * stored state or FieldIndex.INITIAL_STATE, and hands the resulting FieldIndex to the index
 * manager to memoize. Any other kind wraps the listener and the incoming event in a task of type
 * 21 and queues it on the async queue.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import app.collect.Assertions;
import app.indexproto.IndexProto;
import app.model.FieldIndex;
import app.model.IndexState;
import app.stream.StreamEvent;
import app.stream.StreamListener;
import app.tasks.QueuedTask;
import app.util.AsyncQueue;
import app.util.Consumer;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.HashMap;

/** Decodes a field index row (kind 0) or queues a stream event for its listener. */
public final class m0_2 implements Consumer {

    /**
     * Kind 0 expects a SQLiteIndexManager and a HashMap of index states. Any other kind expects a
     * StreamListener and an AsyncQueue.
     */
    public m0_2(int kind, Object owner, Object output) {
        this.kind = kind;
        this.owner = owner;
        this.output = output;
    }

    @Override
    public final void accept(Object object) { 
        // The default case comes first and returns; only kind 0 breaks out to the decoding code
        // after the switch.
        switch (kind) {
            default:
                StreamListener listener = (StreamListener) owner;
                AsyncQueue queue = (AsyncQueue) output;
                StreamEvent event = (StreamEvent) object;
                // The event is not delivered here; the listener receives it later, when the queue
                // runs the task.
                queue.enqueue(new QueuedTask(21, listener, event));
                return;
            case 0:
                break;
        }
        SQLiteIndexManager indexer = (SQLiteIndexManager) owner;
        HashMap states = (HashMap) output;
        Cursor cursor = (Cursor) object;

        try {
            int indexId = cursor.getInt(0);
            String collectionGroup = cursor.getString(1);
            ArrayList segments = OverlayMigration.decodeSegments(IndexProto.parseFrom(cursor.getBlob(2)));
            // A missing id falls back to the initial state; the id is boxed to Integer, so the
            // map's keys must be Integers to match.
            IndexState state = states.containsKey(indexId)
                    ? (IndexState) states.get(indexId)
                    : FieldIndex.INITIAL_STATE;
            indexer.memoizeIndex(new FieldIndex(indexId, collectionGroup, segments, state));
        } catch (InvalidProtocolBufferException e) {
            Assertions.fail("Failed to decode index: " + e);
            throw null;
        }
    }

    public final int kind;

    public final Object output;

    public final Object owner;
}
