package com.google.crypto.tink.shaded.protobuf;

/** Byte string range checks (ByteString.checkRange). */
public final class ByteStrings {
    /** The length of [start, end) within size bytes, or IndexOutOfBoundsException. */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }
}
