package com.google.firebase.firestore.local;

import app.util.Consumer;

/** Adds a sequence number to the buffer: a target's (kind 0) or a Long (any other kind). */
public final class SequenceNumberAdder implements Consumer {
    public final SequenceNumberBuffer buffer;
    public final int kind;

    public SequenceNumberAdder(SequenceNumberBuffer buffer, int kind) {
        this.buffer = buffer;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        buffer.add(kind == 0 ? ((TargetData) value).sequenceNumber : (Long) value);
    }
}
