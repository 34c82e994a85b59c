/*
 * Turns a byte array into a hex string, writing the high nibble first.
 */
package app.collect;

public final class ByteFormatter {
    /** Lowercase hex, two digits a byte. */
    public static String format(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask undoes sign extension: byte -1 shifts to -1, masks to 15 and gives "ff".
            hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return hex.toString();
    }
}
