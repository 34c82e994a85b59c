package crypto.serialization;

/** The key serialization registry. No parsers are registered, so each key parses as a legacy key. */
public final class SerializationRegistry {
    public static final SerializationRegistry INSTANCE = new SerializationRegistry();

    public crypto.primitives.LegacyProtoKey parseKey(ProtoKeySerialization serialization) {
        return new crypto.primitives.LegacyProtoKey(serialization);
    }
}
