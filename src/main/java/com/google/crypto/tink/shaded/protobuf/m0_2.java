package com.google.crypto.tink.shaded.protobuf;

/** List-field schemas (ListFieldSchemas): a for the full runtime (absent here), b for lite. */
public final class m0_2 {
    public static final k0_2 a = null;
    public static final k0_2 b = new k0_2();
}
