package com.google.crypto.tink.shaded.protobuf;

/** A generated lite message (GeneratedMessageLite); its no-arg instance serves as the default instance. */
public abstract class GeneratedMessageLite implements MessageLite {
    /** Builds this message class's info. */
    public abstract RawMessageInfo buildMessageInfo();
}
