package com.google.crypto.tink.shaded.protobuf;

/**
 * The schema of a plain message (MessageSchema): it records the message info and the parts it was built from;
 * no field engine behind it.
 */
public final class w0_2 implements g1_2 {
    public final f1_2 a;
    public final y0_2 b;
    public final k0_2 c;
    public final k1_2 d;
    public final p_2 e;
    public final s0_2 f;

    private w0_2(f1_2 info, y0_2 newInstance, k0_2 listField, k1_2 unknownField, p_2 extension, s0_2 mapField) {
        a = info;
        b = newInstance;
        c = listField;
        d = unknownField;
        e = extension;
        f = mapField;
    }

    /** The schema for info; extension is null for proto3. */
    public static w0_2 B(f1_2 info, y0_2 newInstance, k0_2 listField, k1_2 unknownField, p_2 extension, s0_2 mapField) {
        return new w0_2(info, newInstance, listField, unknownField, extension, mapField);
    }
}
