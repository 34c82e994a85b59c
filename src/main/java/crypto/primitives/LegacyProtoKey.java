package crypto.primitives;

import crypto.serialization.ProtoKeySerialization;

/** A parsed key, holding its serialization. */
public final class LegacyProtoKey {
    /** The empty output prefix. */
    public static final byte[] RAW_PREFIX = new byte[0];

    public final ProtoKeySerialization serialization;

    public LegacyProtoKey(ProtoKeySerialization serialization) {
        this.serialization = serialization;
    }
}
