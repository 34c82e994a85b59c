/*
 * Throws an IllegalArgumentException whose message is prefix followed by format.
 */
package imaging;

public final class FormatErrors {
    public static void report(int format, String prefix) {
        throw new IllegalArgumentException(prefix + format);
    }
}
