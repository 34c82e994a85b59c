package t5;

/** A parsed key, holding its serialization. */
public final class c_2 {
    /** The empty output prefix. */
    public static final byte[] a = new byte[0];

    public final a6.s_2 b;

    public c_2(a6.s_2 serialization) {
        this.b = serialization;
    }
}
