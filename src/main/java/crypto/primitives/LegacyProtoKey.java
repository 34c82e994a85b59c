package crypto.primitives;

/** A parsed key, holding its serialization. */
public final class LegacyProtoKey {
    /** The empty output prefix. */
    public static final byte[] RAW_PREFIX = new byte[0];

    public final crypto.serialization.ProtoKeySerialization serialization;

    public LegacyProtoKey(crypto.serialization.ProtoKeySerialization serialization) {
        this.serialization = serialization;
    }
}
