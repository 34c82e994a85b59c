package com.google.crypto.tink.shaded.protobuf;

/**
 * The schema of a plain message (MessageSchema): it records the message info and the parts it was built from;
 * no field engine behind it.
 */
public final class MessageSchema implements Schema {
    public final RawMessageInfo messageInfo;
    public final NewInstanceSchema newInstanceSchema;
    public final ListFieldSchema listFieldSchema;
    public final UnknownFieldSchema unknownFieldSchema;
    public final ExtensionSchema extensionSchema;
    public final MapFieldSchema mapFieldSchema;

    private MessageSchema(RawMessageInfo info, NewInstanceSchema newInstance, ListFieldSchema listField, UnknownFieldSchema unknownField, ExtensionSchema extension, MapFieldSchema mapField) {
        messageInfo = info;
        newInstanceSchema = newInstance;
        listFieldSchema = listField;
        unknownFieldSchema = unknownField;
        extensionSchema = extension;
        mapFieldSchema = mapField;
    }

    /** The schema for info; extension is null for proto3. */
    public static MessageSchema newSchema(RawMessageInfo info, NewInstanceSchema newInstance, ListFieldSchema listField, UnknownFieldSchema unknownField, ExtensionSchema extension, MapFieldSchema mapField) {
        return new MessageSchema(info, newInstance, listField, unknownField, extension, mapField);
    }
}
