package com.google.crypto.tink.shaded.protobuf;

/** Creates message instances for a schema (NewInstanceSchema). */
public final class NewInstanceSchema {
}
