package com.google.crypto.tink.shaded.protobuf;

/** The schema of one message class (Schema). */
public interface Schema {
}
