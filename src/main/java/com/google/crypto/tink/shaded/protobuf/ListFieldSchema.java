package com.google.crypto.tink.shaded.protobuf;

/** Repeated-field handling of a schema (ListFieldSchema). */
public final class ListFieldSchema {
}
