package com.google.crypto.tink.shaded.protobuf;

/** List-field schemas: FULL for the full runtime (absent here), LITE for lite. */
public final class ListFieldSchemas {
    public static final ListFieldSchema FULL = null;
    public static final ListFieldSchema LITE = new ListFieldSchema();
}
