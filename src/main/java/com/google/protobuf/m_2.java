package com.google.protobuf;

import java.util.Arrays;

/** An immutable run of bytes, such as a stream resume token; b is the empty one. */
public final class m_2 {
    public static final m_2 b = new m_2(new byte[0]);

    private final byte[] bytes;

    public m_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof m_2 && Arrays.equals(bytes, ((m_2) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "<ByteString size=" + bytes.length + ">";
    }
}
