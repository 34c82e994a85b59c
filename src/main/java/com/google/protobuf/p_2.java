package com.google.protobuf;

/** Protobuf runtime throw helpers. */
public final class p_2 {
    /** Appends size to the message and throws it as an IndexOutOfBoundsException. */
    public static void i(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }
}
