package support;

/** Message building. */
public final class TextBuilder {
    private TextBuilder() {
    }

    /** A builder holding the five parts joined, for more appends. */
    public static StringBuilder start(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
