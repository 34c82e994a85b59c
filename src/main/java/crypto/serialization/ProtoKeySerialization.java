/*
 * Immutable snapshot of a key's proto form. The constructor is private, so it can only be built
 * through create, and SerializationRegistry.parseKey wraps it in a LegacyProtoKey.
 */
package crypto.serialization;

import com.google.protobuf.ByteString;
import crypto.proto.OutputPrefixType;

/** A key in its proto serialization. */
public final class ProtoKeySerialization {
    public final String typeUrl;
    public final ByteString value;
    public final int materialType;
    public final OutputPrefixType outputPrefixType;
    /**
     * Boxed so that it can be null; nothing here checks it against outputPrefixType.
     */
    public final Integer idRequirement;

    private ProtoKeySerialization(String typeUrl, ByteString value, int materialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.materialType = materialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    /**
     * Static factory that passes its arguments unchanged, in the same order, to the private
     * constructor; nothing is validated.
     */
    public static ProtoKeySerialization create(String typeUrl, ByteString value, int materialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        return new ProtoKeySerialization(typeUrl, value, materialType, outputPrefixType, idRequirement);
    }
}
