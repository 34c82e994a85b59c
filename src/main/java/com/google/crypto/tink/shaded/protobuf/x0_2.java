package com.google.crypto.tink.shaded.protobuf;

/** The schema of a message-set message (MessageSetSchema): the parts it was built from. */
public final class x0_2 implements g1_2 {
    public final k1_2 a;
    public final p_2 b;
    public final a_2 c;

    public x0_2(k1_2 unknownFieldSchema, p_2 extensionSchema, a_2 defaultInstance) {
        this.a = unknownFieldSchema;
        this.b = extensionSchema;
        this.c = defaultInstance;
    }
}
