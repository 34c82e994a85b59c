package com.google.crypto.tink.shaded.protobuf;

/** A protobuf message (MessageLite). */
public interface MessageLite {
}
