/*
 * Immutable value holding one key's type URL, serialized ByteString value and material type, each
 * read back through a getter.
 */
package crypto.proto;

import com.google.protobuf.ByteString;

/** A key's data: material type, type URL and serialized value. */
public final class KeyData {
    public final int materialType;
    public final String typeUrl;
    public final ByteString value;

    /**
     * The arguments come in the order typeUrl, value, materialType, which is not the order the
     * fields are declared in.
     */
    public KeyData(String typeUrl, ByteString value, int materialType) {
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

    public ByteString getValue() {
        return value;
    }
}
