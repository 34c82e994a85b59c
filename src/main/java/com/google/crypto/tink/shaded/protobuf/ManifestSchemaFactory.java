package com.google.crypto.tink.shaded.protobuf;

/** Finds message info for schemas (ManifestSchemaFactory). */
public final class ManifestSchemaFactory {
    public final GeneratedMessageInfoFactory messageInfoFactory = new GeneratedMessageInfoFactory();
}
