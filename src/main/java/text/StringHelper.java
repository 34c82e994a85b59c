package text;

/** String building helpers. */
public final class StringHelper {
    private StringHelper() {
    }

    /** Appends both parts and returns the whole text. */
    public static String appendAll(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
