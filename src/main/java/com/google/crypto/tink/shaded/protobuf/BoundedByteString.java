package com.google.crypto.tink.shaded.protobuf;

import util.ProtoErrors;

public final class BoundedByteString extends LiteralByteString {
    public final int bytesOffset;
    public final int bytesLength;

    /**
     * The view shares the caller's array without copying. It starts at bytesOffset and is bytesLength bytes long.
     */
    public BoundedByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        ByteStrings.checkRange(offset, offset + length, bytes.length);
        this.bytesOffset = offset;
        this.bytesLength = length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.bytesLength;
        // The OR is negative exactly when index < 0 or index >= length, so one test covers both
        // bounds. Example: length 4 and index 4 give -1.
        if ((length - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(ProtoErrors.negativeIndexMessage(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(ProtoErrors.outOfBoundsMessage("Index > length: ", index, length, ", "));
        }
        return bytes[bytesOffset + index];
    }

    @Override
    public final void copyTo(byte[] target, int count) {
        // The copy starts at the slice offset. Count is not checked against bytesLength here.
        System.arraycopy(bytes, bytesOffset, target, 0, count);
    }

    @Override
    public final int getOffsetIntoBytes() {
        return bytesOffset;
    }

    @Override
    public final byte internalByteAt(int index) {
        // There is no bounds check; callers must keep index within [0, bytesLength).
        return bytes[bytesOffset + index];
    }

    @Override
    public final int size() {
        return bytesLength;
    }
}
