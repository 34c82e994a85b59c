package com.google.crypto.tink.shaded.protobuf;

import util.ProtoErrors;

public final class g_2 extends h_2 {
    public final int e;
    public final int f;

    /**
     * The view shares the caller's array without copying. It is offset e and f bytes long.
     */
    public g_2(byte[] bytes, int offset, int length) {
        super(bytes);
        i.h(offset, offset + length, bytes.length);
        this.e = offset;
        this.f = length;
    }

    @Override
    public final byte g(int index) {
        int length = this.f;
        // The OR is negative exactly when index < 0 or index >= length, so one test covers both
        // bounds. Example: length 4 and index 4 give -1.
        if ((length - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(ProtoErrors.negativeIndexMessage(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(ProtoErrors.outOfBoundsMessage("Index > length: ", index, length, ", "));
        }
        return d[e + index];
    }

    @Override
    public final void j(byte[] target, int count) {
        // The copy starts at the slice offset. Count is not checked against f here.
        System.arraycopy(d, e, target, 0, count);
    }

    @Override
    public final int l() {
        return e;
    }

    @Override
    public final byte m(int index) {
        // There is no bounds check; callers must keep index within [0, f).
        return d[e + index];
    }

    @Override
    public final int size() {
        return f;
    }
}
