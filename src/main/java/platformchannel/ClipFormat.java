/*
 * Maps the channel's clipboard format strings to enum constants; fromValue compares each with
 * equals and throws NoSuchFieldException when none matches, null included.
 */
package platformchannel;

/** A clipboard content format the platform channel names. */
public enum ClipFormat {
    PLAIN_TEXT("text/plain");

    public final String value;

    ClipFormat(String value) {
        this.value = value;
    }

    public static ClipFormat fromValue(String value) throws NoSuchFieldException {
        for (ClipFormat format : values()) {
            if (format.value.equals(value)) {
                return format;
            }
        }
        throw new NoSuchFieldException("No such ClipboardContentFormat: " + value);
    }
}
