package f6;

/** A key's data: material type (A), type URL (B) and serialized value (C). */
public final class KeyData {
    public final int materialType;
    public final String typeUrl;
    public final com.google.protobuf.m_2 value;

    public KeyData(String typeUrl, com.google.protobuf.m_2 value, int materialType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.materialType = materialType;
    }

    public int A() {
        return materialType;
    }

    public String B() {
        return typeUrl;
    }

    public com.google.protobuf.m_2 C() {
        return value;
    }
}
