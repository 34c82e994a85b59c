package com.google.crypto.tink.shaded.protobuf;

/** Null checks of the protobuf runtime (Internal.checkNotNull). */
public final class Internal {
    public static Object checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
