package app.mutation;

import java.util.HashSet;
import java.util.List;

/** Mutations written together, under one batch id. */
public final class MutationBatch {
    public final int batchId;
    public final List<Mutation> mutations;

    public MutationBatch(int batchId, List<Mutation> mutations) {
        this.batchId = batchId;
        this.mutations = mutations;
    }

    /** The keys of the documents the batch changes. */
    public HashSet getKeys() {
        HashSet keys = new HashSet();
        for (Mutation mutation : mutations) {
            keys.add(mutation.key);
        }
        return keys;
    }
}
