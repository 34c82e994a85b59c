package com.google.android.gms.internal.firebase_auth_api;

import app.collect.kf;

/** The listener of an unlink flow: its failures reach the callbacks as a Status. */
public final class d implements j0_2 {
    public final m3_2 d;
    public final u_2 callbacks;

    public d(m3_2 service, u_2 callbacks) {
        this.d = service;
        this.callbacks = callbacks;
    }

    /** Successes reach the callbacks through the queue entries, not through this listener. */
    @Override
    public void e(c0_2 response) {
    }

    @Override
    public void zza_2(String message) {
        callbacks.a(kf.a(message));
    }
}
