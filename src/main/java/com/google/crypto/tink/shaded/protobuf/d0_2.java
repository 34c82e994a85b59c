package com.google.crypto.tink.shaded.protobuf;

import java.util.List;

/** A protobuf repeated-field list (ProtobufList). */
public interface d0_2 extends List {
    /** A mutable copy with room for capacity elements. */
    d0_2 a(int capacity);
}
