package com.google.crypto.tink.shaded.protobuf;

/**
 * Schema parts (SchemaUtil). This is the lite runtime: the full runtime's message class GENERATED_MESSAGE_CLASS and unknown-field
 * schemas PROTO2_UNKNOWN_FIELDS and PROTO3_UNKNOWN_FIELDS are absent; LITE_UNKNOWN_FIELDS is the lite one.
 */
public final class SchemaUtil {
    public static final Class GENERATED_MESSAGE_CLASS = null;
    public static final UnknownFieldSchema PROTO2_UNKNOWN_FIELDS = null;
    public static final UnknownFieldSchema PROTO3_UNKNOWN_FIELDS = null;
    public static final UnknownFieldSchema LITE_UNKNOWN_FIELDS = new UnknownFieldSchema();
}
