/*
 * Immutable record of one key's entry in a primitive set. It holds the built primitives together
 * with the key's output prefix, status, prefix type, id, type URL and parsed key.
 */
package crypto.primitives;

import crypto.proto.KeyStatusType;
import crypto.proto.OutputPrefixType;

/** A primitive set entry. */
public final class PrimitiveEntry {
    public final Object fullPrimitive;
    public final Object primitive;
    /**
     * The array is kept by reference, so if a caller changes it later, this entry's prefix changes
     * too.
     */
    public final byte[] outputPrefix;
    public final KeyStatusType status;
    public final OutputPrefixType outputPrefixType;
    public final int keyId;
    public final String keyTypeUrl;
    public final LegacyProtoKey key;

    /**
     * The parameter order differs from the field order: prefix comes third, and typeUrl is stored
     * as keyTypeUrl.
     */
    public PrimitiveEntry(Object fullPrimitive, Object primitive, byte[] prefix, KeyStatusType status, OutputPrefixType outputPrefixType, int keyId, String typeUrl, LegacyProtoKey key) {
        this.fullPrimitive = fullPrimitive;
        this.primitive = primitive;
        this.outputPrefix = prefix;
        this.status = status;
        this.outputPrefixType = outputPrefixType;
        this.keyId = keyId;
        this.keyTypeUrl = typeUrl;
        this.key = key;
    }
}
