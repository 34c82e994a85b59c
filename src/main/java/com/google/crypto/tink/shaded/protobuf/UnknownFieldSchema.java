package com.google.crypto.tink.shaded.protobuf;

/** Unknown-field handling of a schema (UnknownFieldSchema). */
public final class UnknownFieldSchema {
}
