package com.google.crypto.tink.shaded.protobuf;

/** New-instance schemas: FULL for the full runtime (absent here), LITE for lite. */
public final class NewInstanceSchemas {
    public static final NewInstanceSchema FULL = null;
    public static final NewInstanceSchema LITE = new NewInstanceSchema();
}
