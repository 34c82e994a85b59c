package com.google.crypto.tink.shaded.protobuf;

import java.util.List;

/** A protobuf repeated-field list (ProtobufList). */
public interface ProtobufList extends List {
    /** A mutable copy with room for capacity elements. */
    ProtobufList mutableCopyWithCapacity(int capacity);
}
