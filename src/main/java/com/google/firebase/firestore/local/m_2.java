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
    /**
     * For get, owner is a LocalStore and id a batch id. For then, owner is a CredentialsProvider
     * and id the token counter captured at request time.
     */
    public m_2(Object owner, int id) {
        this.b = owner;
        this.a = id;
    }

    @Override
    public Object get() {
        LocalStore localStore = (LocalStore) this.b;
        MutationBatch mutationBatch = ((a0_2) localStore.mutationQueue).e(a);
        // Rejecting a batch id that the queue does not return fails here, before any state
        // changes.
        Assertions.check("Attempt to reject nonexistent batch!", mutationBatch != null);
        ((a0_2) localStore.mutationQueue).k(mutationBatch);
        ((a0_2) localStore.mutationQueue).a();
        ((b_2) localStore.overlayCache).l(a);
        z0_2 localDocuments = (z0_2) localStore.localDocuments;
        localDocuments.q(localDocuments.b.m(mutationBatch.getKeys()));
        // Both getKeys calls read the same batch, so both local-document calls see the same keys.
        return ((z0_2) localStore.localDocuments).g(mutationBatch.getKeys());
    }

    @Override
    public Object then(Task task) {
        CredentialsProvider provider = (CredentialsProvider) this.b;
        int tokenCounter = this.a;
        // The counter check and the follow-up request happen under one lock on the provider.
        synchronized (provider) {
            // The token changed since the request, so this result is dropped and a fresh getToken
            // task is returned.
            if (tokenCounter != provider.tokenCounter) {
                Logger.debug("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
                return provider.getToken();
            } else if (task.isSuccessful()) {
                return Tasks.forResult(((TokenResult) task.getResult()).token);
            } else {
                // A failed request passes on the task's own exception.
                return Tasks.forException(task.getException());
            }
        }
    }

    public final Object b;
    public final int a;
}
