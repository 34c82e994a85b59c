package a6;

import f6.w2_2;

/** A key in its proto serialization. */
public final class s_2 {
    public final String typeUrl;
    public final com.google.protobuf.m_2 value;
    public final int materialType;
    public final w2_2 outputPrefixType;
    public final Integer idRequirement;

    private s_2(String typeUrl, com.google.protobuf.m_2 value, int materialType, w2_2 outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.materialType = materialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    public static s_2 a(String typeUrl, com.google.protobuf.m_2 value, int materialType, w2_2 outputPrefixType, Integer idRequirement) {
        return new s_2(typeUrl, value, materialType, outputPrefixType, idRequirement);
    }
}
