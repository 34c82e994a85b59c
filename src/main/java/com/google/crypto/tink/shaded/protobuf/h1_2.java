package com.google.crypto.tink.shaded.protobuf;

/**
 * Schema parts (SchemaUtil). This is the lite runtime: the full runtime's message class a and unknown-field
 * schemas b (proto2) and c (proto3) are absent; d is the lite unknown-field schema.
 */
public final class h1_2 {
    public static final Class a = null;
    public static final k1_2 b = null;
    public static final k1_2 c = null;
    public static final k1_2 d = new k1_2();
}
