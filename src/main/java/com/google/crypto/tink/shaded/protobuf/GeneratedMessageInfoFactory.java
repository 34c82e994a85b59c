/*
 * Gets a generated lite message class's info by building a throwaway instance through its
 * no-argument constructor and asking that instance.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.lang.reflect.Constructor;

/** Message info for generated lite classes (GeneratedMessageInfoFactory). */
public final class GeneratedMessageInfoFactory {
    public RawMessageInfo messageInfoFor(Class messageType) {
        // Classes outside GeneratedMessageLite are rejected before any reflection runs.
        if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        try {
            Constructor constructor = messageType.getDeclaredConstructor();
            // Lets a private or package-private constructor be called.
            constructor.setAccessible(true);
            return ((GeneratedMessageLite) constructor.newInstance()).buildMessageInfo();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
        }
    }
}
