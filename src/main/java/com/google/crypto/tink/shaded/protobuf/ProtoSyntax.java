package com.google.crypto.tink.shaded.protobuf;

/** A message's syntax (ProtoSyntax). */
public enum ProtoSyntax {
    PROTO2,
    PROTO3
}
