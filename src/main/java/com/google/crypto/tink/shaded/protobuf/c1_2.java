package com.google.crypto.tink.shaded.protobuf;

/** A message's syntax (ProtoSyntax). */
public enum c1_2 {
    PROTO2,
    PROTO3
}
