package com.google.crypto.tink.shaded.protobuf;

/** A byte string over a whole array (LiteralByteString); d is shared, not copied. */
public class h_2 {
    public final byte[] d;

    public h_2(byte[] bytes) {
        this.d = bytes;
    }

    /** The byte at index, checked by the array. */
    public byte g(int index) {
        return d[index];
    }

    /** Copies the first count bytes into target. */
    public void j(byte[] target, int count) {
        System.arraycopy(d, 0, target, 0, count);
    }

    /** Offset of the first byte in d. */
    public int l() {
        return 0;
    }

    /** The byte at index, unchecked. */
    public byte m(int index) {
        return d[index];
    }

    public int size() {
        return d.length;
    }
}
