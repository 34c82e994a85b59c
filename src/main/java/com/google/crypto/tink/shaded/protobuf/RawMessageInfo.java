package com.google.crypto.tink.shaded.protobuf;

/** A message class's info: its defaultInstance and flags (1 proto2, 2 message set). */
public final class RawMessageInfo {
    public final MessageLite defaultInstance;
    public final int flags;

    public RawMessageInfo(MessageLite defaultInstance, int flags) {
        this.defaultInstance = defaultInstance;
        this.flags = flags;
    }
}
