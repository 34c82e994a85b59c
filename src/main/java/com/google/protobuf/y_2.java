package com.google.protobuf;

/** An extension registry: the message extensions parsing knows; none are registered here. */
public final class y_2 {
}
