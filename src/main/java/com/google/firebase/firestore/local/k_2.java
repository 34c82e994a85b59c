package com.google.firebase.firestore.local;

import app.bridge.LocalStore;

/** Starts the index manager (kind 0) or the mutation queue (kind 1), or stops the index manager. */
public final class k_2 implements java.lang.Runnable {
    public k_2(LocalStore localStore, int kind) {
        this.a = kind;
        this.b = localStore;
    }

    @Override
    public final void run() {

        // Kind 0 calls start on the index manager and kind 1 starts the mutation queue. Any other
        // kind calls d on the index manager.
        switch (a) {
            case 0:
                ((g_2) b.indexManager).start();
                break;
            case 1:
                ((a0_2) b.mutationQueue).start();
                break;
            default:
                ((g_2) b.indexManager).d();
                break;
        }
    }

    public final int a;

    public final LocalStore b;
}
