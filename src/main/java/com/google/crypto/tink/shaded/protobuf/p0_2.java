package com.google.crypto.tink.shaded.protobuf;

/** Finds message info for schemas (ManifestSchemaFactory). */
public final class p0_2 {
    public final o0_2 a = new o0_2();
}
