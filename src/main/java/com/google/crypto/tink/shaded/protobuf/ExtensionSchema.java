package com.google.crypto.tink.shaded.protobuf;

/** Extension handling of a schema (ExtensionSchema). */
public final class ExtensionSchema {
}
