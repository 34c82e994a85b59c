package com.google.crypto.tink.shaded.protobuf;

/** A generated lite message (GeneratedMessageLite); its no-arg instance serves as the default instance. */
public abstract class z_2 implements a_2 {
    /** Builds this message class's info. */
    public abstract f1_2 a();
}
