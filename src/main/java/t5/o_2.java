package t5;

import f6.w1_2;
import f6.w2_2;

/** A primitive set entry. */
public final class o_2 {
    public final Object a;
    public final Object b;
    public final byte[] c;
    public final w1_2 d;
    public final w2_2 e;
    public final int f;
    public final String g;
    public final c_2 h;

    public o_2(Object fullPrimitive, Object primitive, byte[] prefix, w1_2 status, w2_2 outputPrefixType, int keyId, String typeUrl, c_2 key) {
        this.a = fullPrimitive;
        this.b = primitive;
        this.c = prefix;
        this.d = status;
        this.e = outputPrefixType;
        this.f = keyId;
        this.g = typeUrl;
        this.h = key;
    }
}
