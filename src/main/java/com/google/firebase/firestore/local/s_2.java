package com.google.firebase.firestore.local;

import app.util.Consumer;

/** Adds a sequence number to the buffer: a target's (kind 0) or a Long (any other kind). */
public final class s_2 implements Consumer {
    public final v_2 a;
    public final int b;

    public s_2(v_2 buffer, int kind) {
        this.a = buffer;
        this.b = kind;
    }

    @Override
    public void accept(Object value) {
        a.add(b == 0 ? ((TargetData) value).sequenceNumber : (Long) value);
    }
}
