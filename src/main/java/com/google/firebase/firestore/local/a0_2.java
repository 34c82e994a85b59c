package com.google.firebase.firestore.local;

import app.collect.Assertions;
import app.mutation.MutationBatch;

import java.util.ArrayList;

/** The mutation queue, kept in memory: pending batches in the order they were written. */
public final class a0_2 {
    public final ArrayList<MutationBatch> batches = new ArrayList<>();
    public int nextBatchId = 1;

    /** Continues the batch ids after the last queued batch. */
    public void start() {
        if (!batches.isEmpty()) {
            nextBatchId = batches.get(batches.size() - 1).batchId + 1;
        }
    }

    /** The queued batch with this id, or null. */
    public MutationBatch e(int batchId) {
        for (MutationBatch batch : batches) {
            if (batch.batchId == batchId) {
                return batch;
            }
        }
        return null;
    }

    public void k(MutationBatch batch) {
        batches.remove(batch);
    }

    /** Checks that the batch ids still rise in queue order. */
    public void a() {
        for (int i = 1; i < batches.size(); i++) {
            Assertions.check("Batch %d queued after batch %d", batches.get(i - 1).batchId < batches.get(i).batchId,
                    batches.get(i).batchId, batches.get(i - 1).batchId);
        }
    }
}
