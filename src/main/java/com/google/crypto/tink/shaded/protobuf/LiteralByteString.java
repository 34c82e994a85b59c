package com.google.crypto.tink.shaded.protobuf;

/** A byte string over a whole array; bytes is shared, not copied. */
public class LiteralByteString {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The byte at index, checked by the array. */
    public byte byteAt(int index) {
        return bytes[index];
    }

    /** Copies the first count bytes into target. */
    public void copyTo(byte[] target, int count) {
        System.arraycopy(bytes, 0, target, 0, count);
    }

    /** Offset of the first byte in bytes. */
    public int getOffsetIntoBytes() {
        return 0;
    }

    /** The byte at index, unchecked. */
    public byte internalByteAt(int index) {
        return bytes[index];
    }

    public int size() {
        return bytes.length;
    }
}
