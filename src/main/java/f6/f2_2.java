package f6;

/** A keyset key: its data (A), id (B), output prefix type (C) and status (D). */
public final class f2_2 {
    public final KeyData a;
    public final int b;
    public final w2_2 c;
    public final w1_2 d;

    public f2_2(KeyData data, int id, w2_2 outputPrefixType, w1_2 status) {
        this.a = data;
        this.b = id;
        this.c = outputPrefixType;
        this.d = status;
    }

    public KeyData A() {
        return a;
    }

    public int B() {
        return b;
    }

    public w2_2 C() {
        return c;
    }

    public w1_2 D() {
        return d;
    }
}
