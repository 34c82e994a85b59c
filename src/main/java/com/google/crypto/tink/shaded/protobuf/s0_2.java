package com.google.crypto.tink.shaded.protobuf;

/** Map-field schemas (MapFieldSchemas), each an s0_2: a for the full runtime (absent here), b for lite. */
public final class s0_2 {
    public static final s0_2 a = null;
    public static final s0_2 b = new s0_2();
}
