package com.google.crypto.tink.shaded.protobuf;

/** Null checks of the protobuf runtime (Internal.checkNotNull). */
public final class e0_2 {
    public static Object a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
