package com.google.crypto.tink.shaded.protobuf;

import io.flutter.plugins.firebase.firestore.Throws;
import java.util.concurrent.ConcurrentHashMap;

public final class Protobuf {
    public static final Protobuf INSTANCE = new Protobuf();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    public final ManifestSchemaFactory schemaFactory;

    public Protobuf() {
        schemaFactory = new ManifestSchemaFactory();
    }

    // Returns the cached schema for the message class, building and caching it on first use.
    public final Schema schemaFor(Class messageType) {
        Internal.checkNotNull(messageType, "messageType");
        ConcurrentHashMap cache = this.schemaCache;
        // A cache hit returns without building anything.
        Schema schema = (Schema) cache.get(messageType);
        if (schema != null) {
            return schema;
        }
        // A class that is not a GeneratedMessageLite must be assignable to SchemaUtil.GENERATED_MESSAGE_CLASS when that is set. Otherwise Throws.illegalArgument
        // throws and nothing is cached.
        if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
            Class generatedMessageClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
            if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                Throws.illegalArgument("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                return null;
            }
        }
        RawMessageInfo info = schemaFactory.messageInfoFactory.messageInfoFor(messageType);
        MessageLite defaultInstance = info.defaultInstance;
        Schema newSchema;
        // Flag bit 2 selects the MessageSetSchema. Otherwise bit 1 picks PROTO2 when set and PROTO3
        // when clear, and only PROTO2 receives an extension schema.
        if ((info.flags & 2) == 2) {
            if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                newSchema = new MessageSetSchema(SchemaUtil.LITE_UNKNOWN_FIELDS, ExtensionSchemas.LITE, defaultInstance);
            } else {
                ExtensionSchema extensionSchema = ExtensionSchemas.FULL;
                // When ExtensionSchemas.FULL is null, Throws.illegalState throws and the cache is left unchanged.
                if (extensionSchema == null) {
                    Throws.illegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                newSchema = new MessageSetSchema(SchemaUtil.PROTO2_UNKNOWN_FIELDS, extensionSchema, defaultInstance);
            }
        } else if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
            if (((info.flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3) == ProtoSyntax.PROTO2) {
                newSchema = MessageSchema.newSchema(info, NewInstanceSchemas.LITE, ListFieldSchemas.LITE, SchemaUtil.LITE_UNKNOWN_FIELDS, ExtensionSchemas.LITE, MapFieldSchema.LITE);
            } else {
                newSchema = MessageSchema.newSchema(info, NewInstanceSchemas.LITE, ListFieldSchemas.LITE, SchemaUtil.LITE_UNKNOWN_FIELDS, null, MapFieldSchema.LITE);
            }
        } else if (((info.flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3) == ProtoSyntax.PROTO2) {
            ExtensionSchema extensionSchema = ExtensionSchemas.FULL;
            if (extensionSchema == null) {
                Throws.illegalState("Protobuf runtime is not correctly loaded.");
                return null;
            }
            newSchema = MessageSchema.newSchema(info, NewInstanceSchemas.FULL, ListFieldSchemas.FULL, SchemaUtil.PROTO2_UNKNOWN_FIELDS, extensionSchema, MapFieldSchema.FULL);
        } else {
            newSchema = MessageSchema.newSchema(info, NewInstanceSchemas.FULL, ListFieldSchemas.FULL, SchemaUtil.PROTO3_UNKNOWN_FIELDS, null, MapFieldSchema.FULL);
        }
        // If two threads build at once, the first stored schema wins and both callers get that
        // same instance.
        Schema existing = (Schema) cache.putIfAbsent(messageType, newSchema);
        if (existing != null) {
            return existing;
        }
        return newSchema;
    }
}
