package com.google.crypto.tink.shaded.protobuf;

/** Extension schemas: LITE for lite, FULL for the full runtime (absent here). */
public final class ExtensionSchemas {
    public static final ExtensionSchema LITE = new ExtensionSchema();
    public static final ExtensionSchema FULL = null;
}
