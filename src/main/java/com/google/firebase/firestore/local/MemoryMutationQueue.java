package com.google.firebase.firestore.local;

import app.collect.Assertions;
import app.mutation.MutationBatch;
import app.time.Timestamp;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

/** The mutation queue, kept in memory: pending batches in the order they were written. */
public final class MemoryMutationQueue {
    public final ArrayList<MutationBatch> batches = new ArrayList<>();
    public int nextBatchId = 1;
    /** The stream token the server sent with the last acknowledgement. */
    public ByteString lastStreamToken = ByteString.EMPTY;

    /** Continues the batch ids after the last queued batch. */
    public void start() {
        if (!batches.isEmpty()) {
            nextBatchId = batches.get(batches.size() - 1).batchId + 1;
        }
    }

    /** The queued batch with this id, or null. */
    public MutationBatch lookupMutationBatch(int batchId) {
        for (MutationBatch batch : batches) {
            if (batch.batchId == batchId) {
                return batch;
            }
        }
        return null;
    }

    /** Acknowledges the batch, which must be the first queued, keeping the stream token sent with it. */
    public void acknowledgeBatch(MutationBatch batch, ByteString streamToken) {
        Assertions.check("Can only acknowledge the first batch in the mutation queue",
                !batches.isEmpty() && batches.get(0).batchId == batch.batchId);
        lastStreamToken = streamToken;
    }

    /**
     * Queues the user's writes as a new batch, with the base mutations; the local write time is not kept, since
     * the local view leaves transformed fields to the server.
     */
    public MutationBatch addMutationBatch(Timestamp localWriteTime, List baseMutations, List mutations) {
        MutationBatch batch = new MutationBatch(nextBatchId++, baseMutations, mutations);
        batches.add(batch);
        return batch;
    }

    public List<MutationBatch> getAllBatches() {
        return batches;
    }

    public void removeMutationBatch(MutationBatch batch) {
        batches.remove(batch);
    }

    /** Checks that the batch ids still rise in queue order. */
    public void performConsistencyCheck() {
        for (int i = 1; i < batches.size(); i++) {
            Assertions.check("Batch %d queued after batch %d", batches.get(i - 1).batchId < batches.get(i).batchId,
                    batches.get(i).batchId, batches.get(i - 1).batchId);
        }
    }
}
