package crypto.proto;

/** A key's data: material type, type URL and serialized value. */
public final class KeyData {
    public final int materialType;
    public final String typeUrl;
    public final com.google.protobuf.ByteString value;

    public KeyData(String typeUrl, com.google.protobuf.ByteString value, int materialType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.materialType = materialType;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public com.google.protobuf.ByteString getValue() {
        return value;
    }
}
