package com.google.crypto.tink.shaded.protobuf;

import java.lang.reflect.Constructor;

/** Message info for generated lite classes (GeneratedMessageInfoFactory). */
public final class o0_2 {
    public f1_2 a(Class messageType) {
        if (!z_2.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        try {
            Constructor constructor = messageType.getDeclaredConstructor();
            constructor.setAccessible(true);
            return ((z_2) constructor.newInstance()).a();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
        }
    }
}
