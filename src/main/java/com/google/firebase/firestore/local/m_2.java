/*
 * Serves two callers through the same owner and id pair. As a Supplier, it rejects a mutation
 * batch: it looks the batch up, removes it, checks the queue, drops the batch's overlays,
 * recomputes overlays for the affected documents and returns their current versions. As a
 * Continuation, it finishes a token request, comparing the counter captured at request time with
 * the provider's current one; on a mismatch it starts a fresh request, otherwise it passes the
 * token or the failure along.
 */
package com.google.firebase.firestore.local;

import app.auth.CredentialsProvider;
import app.bridge.LocalStore;
import app.collect.Assertions;
import app.mutation.MutationBatch;
import app.token.TokenResult;
import app.util.Logger;
import app.util.Supplier;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Rejects a mutation batch, or resolves a token request unless the token changed meanwhile. */
public final class m_2 implements Supplier, Continuation {
    public m_2(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Object get() {
        LocalStore localStore = (LocalStore) this.owner;
        MutationBatch mutationBatch = ((MemoryMutationQueue) localStore.mutationQueue).lookupMutationBatch(id);
        // Rejecting an unknown batch id fails here, before anything is removed.
        Assertions.check("Attempt to reject nonexistent batch!", mutationBatch != null);
        ((MemoryMutationQueue) localStore.mutationQueue).removeMutationBatch(mutationBatch);
        ((MemoryMutationQueue) localStore.mutationQueue).performConsistencyCheck();
        ((OverlayCache) localStore.overlayCache).removeOverlaysForBatchId(id);
        LocalDocumentsView localDocuments = (LocalDocumentsView) localStore.localDocuments;
        // Overlays are rebuilt from the remote cache only after the batch and its overlays are
        // gone, so the recalculation no longer sees the rejected mutations.
        localDocuments.recalculateAndSaveOverlays(localDocuments.remoteDocumentCache.getAll(mutationBatch.getKeys()));
        return ((LocalDocumentsView) localStore.localDocuments).getDocuments(mutationBatch.getKeys());
    }

    @Override
    public Object then(Task task) {
        CredentialsProvider provider = (CredentialsProvider) this.owner;
        int tokenCounter = this.id;
        synchronized (provider) {
            // The check runs under the provider's lock, so the counter cannot change between the
            // comparison and the result.
            if (tokenCounter != provider.tokenCounter) {
                Logger.debug("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
                // A token change during the request discards this result and returns a new
                // request's task instead.
                return provider.getToken();
            } else if (task.isSuccessful()) {
                return Tasks.forResult(((TokenResult) task.getResult()).token);
            } else {
                return Tasks.forException(task.getException());
            }
        }
    }

    public final Object owner;
    public final int id;
}
