package app.mutation;

import app.model.Document;

import java.util.HashSet;
import java.util.List;

import mask.PathMask;

/** Mutations written together, under one batch id, with the base mutations that keep their transforms' base values. */
public final class MutationBatch {
    public final int batchId;
    public final List<Mutation> baseMutations;
    public final List<Mutation> mutations;

    public MutationBatch(int batchId, List<Mutation> mutations) {
        this(batchId, List.of(), mutations);
    }

    public MutationBatch(int batchId, List<Mutation> baseMutations, List<Mutation> mutations) {
        this.batchId = batchId;
        this.baseMutations = baseMutations;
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

    /**
     * Applies the batch's writes of the document's key to its local view, base mutations first; returns the mask
     * of the fields changed (null: the whole document).
     */
    public PathMask apply(Document document, PathMask mask) {
        for (List<Mutation> list : List.of(baseMutations, mutations)) {
            for (Mutation mutation : list) {
                if (mutation.key.equals(document.key)) {
                    mask = mutation.apply(document, mask);
                }
            }
        }
        return mask;
    }
}
