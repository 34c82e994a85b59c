package u5;

/** A hash type (c to g) or a parameters variant. */
public final class h_2 {
    public static final h_2 TINK = new h_2("TINK");
    public static final h_2 CRUNCHY = new h_2("CRUNCHY");
    public static final h_2 NO_PREFIX = new h_2("NO_PREFIX");
    public static final h_2 c = new h_2("SHA1");
    public static final h_2 d = new h_2("SHA224");
    public static final h_2 e = new h_2("SHA256");
    public static final h_2 f = new h_2("SHA384");
    public static final h_2 g = new h_2("SHA512");

    public final String name;

    private h_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
