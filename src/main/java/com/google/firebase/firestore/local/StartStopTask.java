package com.google.firebase.firestore.local;

import app.bridge.LocalStore;

/** Starts the index manager (kind 0) or the mutation queue (kind 1), or stops the index manager. */
public final class StartStopTask implements Runnable {
    public StartStopTask(LocalStore localStore, int kind) {
        this.kind = kind;
        this.localStore = localStore;
    }

    @Override
    public final void run() {

        // Kind 0 calls start on the index manager and kind 1 starts the mutation queue. Any other
        // kind calls d on the index manager.
        switch (kind) {
            case 0:
                ((IndexManager) localStore.indexManager).start();
                break;
            case 1:
                ((MemoryMutationQueue) localStore.mutationQueue).start();
                break;
            default:
                ((IndexManager) localStore.indexManager).stop();
                break;
        }
    }

    public final int kind;

    public final LocalStore localStore;
}
