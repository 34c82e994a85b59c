package com.google.crypto.tink.shaded.protobuf;

import java.util.AbstractList;

/** Base of the protobuf lists: isMutable is true while the list may change. */
public abstract class AbstractProtobufList extends AbstractList implements ProtobufList {
    public boolean isMutable = true;

    /** Throws when the list has been made immutable. */
    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
