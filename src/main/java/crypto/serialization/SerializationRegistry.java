package crypto.serialization;

import crypto.primitives.LegacyProtoKey;

/** The key serialization registry. No parsers are registered, so each key parses as a legacy key. */
public final class SerializationRegistry {
    public static final SerializationRegistry INSTANCE = new SerializationRegistry();

    public LegacyProtoKey parseKey(ProtoKeySerialization serialization) {
        return new LegacyProtoKey(serialization);
    }
}
