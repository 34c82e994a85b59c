/*
 * Immutable keyset entry that pairs a KeyData with the key's numeric id, output prefix type and
 * status, each exposed through a getter.
 */
package crypto.proto;

/** A keyset key: its data, id, output prefix type and status. */
public final class KeysetKey {
    public final KeyData keyData;
    /**
     * A plain int that the constructor accepts unchecked, including zero or a negative value.
     */
    public final int keyId;
    public final OutputPrefixType outputPrefixType;
    public final KeyStatusType status;

    /**
     * The parameters data and id are stored as keyData and keyId.
     */
    public KeysetKey(KeyData data, int id, OutputPrefixType outputPrefixType, KeyStatusType status) {
        this.keyData = data;
        this.keyId = id;
        this.outputPrefixType = outputPrefixType;
        this.status = status;
    }

    public KeyData getKeyData() {
        return keyData;
    }

    public int getKeyId() {
        return keyId;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }

    public KeyStatusType getStatus() {
        return status;
    }
}
