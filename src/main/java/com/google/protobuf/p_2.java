package com.google.protobuf;

/** Protobuf runtime throw helpers. */
public final class p_2 {
    public final int a;

    public p_2(int a) {
        this.a = a;
    }

    /** Appends size to the message and throws it as an IndexOutOfBoundsException. */
    public static void i(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }

    /** Marks a path whose code the shrinker removed from this build: reaching it fails. */
    public static void e() {
        throw new UnsupportedOperationException("This code was removed from the build");
    }
}
