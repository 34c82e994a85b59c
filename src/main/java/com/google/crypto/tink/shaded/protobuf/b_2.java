package com.google.crypto.tink.shaded.protobuf;

import java.util.AbstractList;

/** Base of the protobuf lists (AbstractProtobufList): a is true while the list may change. */
public abstract class b_2 extends AbstractList implements d0_2 {
    public boolean a = true;

    /** Throws when the list has been made immutable. */
    public final void g() {
        if (!a) {
            throw new UnsupportedOperationException();
        }
    }
}
