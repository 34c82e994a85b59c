package com.google.crypto.tink.shaded.protobuf;

/** Extension schemas (ExtensionSchemas): a for lite, b for the full runtime (absent here). */
public final class q_2 {
    public static final p_2 a = new p_2();
    public static final p_2 b = null;
}
