package com.google.crypto.tink.shaded.protobuf;

/** New-instance schemas (NewInstanceSchemas): a for the full runtime (absent here), b for lite. */
public final class z0_2 {
    public static final y0_2 a = null;
    public static final y0_2 b = new y0_2();
}
