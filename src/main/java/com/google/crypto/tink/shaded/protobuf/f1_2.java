package com.google.crypto.tink.shaded.protobuf;

/** A message class's info (RawMessageInfo): its default instance a and flags d (1 proto2, 2 message set). */
public final class f1_2 {
    public final a_2 a;
    public final int d;

    public f1_2(a_2 defaultInstance, int flags) {
        this.a = defaultInstance;
        this.d = flags;
    }
}
