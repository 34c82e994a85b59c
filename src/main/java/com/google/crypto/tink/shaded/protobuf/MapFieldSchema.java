package com.google.crypto.tink.shaded.protobuf;

/** A map-field schema; FULL is the full runtime's (absent here), LITE the lite one. */
public final class MapFieldSchema {
    public static final MapFieldSchema FULL = null;
    public static final MapFieldSchema LITE = new MapFieldSchema();
}
