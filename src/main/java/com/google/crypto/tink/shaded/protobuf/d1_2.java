package com.google.crypto.tink.shaded.protobuf;

import java.util.concurrent.ConcurrentHashMap;

public final class d1_2 {
    public static final d1_2 c = new d1_2();
    public final ConcurrentHashMap b = new ConcurrentHashMap<>();
    public final p0_2 a;

    public d1_2() {
        a = new p0_2();
    }

    // Returns the cached schema for the message class, building and caching it on first use.
    public final g1_2 a(Class messageType) {
        e0_2.a(messageType, "messageType");
        ConcurrentHashMap cache = this.b;
        // A cache hit returns without building anything.
        g1_2 schema = (g1_2) cache.get(messageType);
        if (schema != null) {
            return schema;
        }
        // A class that is not a z_2 must be assignable to h1_2.a when that is set. Otherwise r_2.e
        // throws and nothing is cached.
        if (!z_2.class.isAssignableFrom(messageType)) {
            Class generatedMessageClass = h1_2.a;
            if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                io.flutter.plugins.firebase.firestore.r_2.e("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                return null;
            }
        }
        f1_2 info = a.a.a(messageType);
        a_2 defaultInstance = info.a;
        g1_2 newSchema;
        // Flag bit 2 selects the x0_2 schema. Otherwise bit 1 picks PROTO2 when set and PROTO3
        // when clear, and only PROTO2 receives an extension schema.
        if ((info.d & 2) == 2) {
            if (z_2.class.isAssignableFrom(messageType)) {
                newSchema = new x0_2(h1_2.d, q_2.a, defaultInstance);
            } else {
                p_2 extensionSchema = q_2.b;
                // When q_2.b is null, r_2.j throws and the cache is left unchanged.
                if (extensionSchema == null) {
                    io.flutter.plugins.firebase.firestore.r_2.j("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                newSchema = new x0_2(h1_2.b, extensionSchema, defaultInstance);
            }
        } else if (z_2.class.isAssignableFrom(messageType)) {
            if (((info.d & 1) == 1 ? c1_2.PROTO2 : c1_2.PROTO3) == c1_2.PROTO2) {
                newSchema = w0_2.B(info, z0_2.b, m0_2.b, h1_2.d, q_2.a, s0_2.b);
            } else {
                newSchema = w0_2.B(info, z0_2.b, m0_2.b, h1_2.d, null, s0_2.b);
            }
        } else if (((info.d & 1) == 1 ? c1_2.PROTO2 : c1_2.PROTO3) == c1_2.PROTO2) {
            p_2 extensionSchema = q_2.b;
            if (extensionSchema == null) {
                io.flutter.plugins.firebase.firestore.r_2.j("Protobuf runtime is not correctly loaded.");
                return null;
            }
            newSchema = w0_2.B(info, z0_2.a, m0_2.a, h1_2.b, extensionSchema, s0_2.a);
        } else {
            newSchema = w0_2.B(info, z0_2.a, m0_2.a, h1_2.c, null, s0_2.a);
        }
        // If two threads build at once, the first stored schema wins and both callers get that
        // same instance.
        g1_2 existing = (g1_2) cache.putIfAbsent(messageType, newSchema);
        if (existing != null) {
            return existing;
        }
        return newSchema;
    }
}
