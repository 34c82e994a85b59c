/*
 * Maps the channel's system sound strings to enum constants; fromValue compares each string with
 * equals and throws NoSuchFieldException when none matches, null included.
 */
package platformchannel;

/** A system sound the platform channel names. */
public enum SoundKind {
    CLICK("SystemSoundType.click"),
    TICK("SystemSoundType.tick"),
    ALERT("SystemSoundType.alert");

    public final String value;

    SoundKind(String value) {
        this.value = value;
    }

    public static SoundKind fromValue(String value) throws NoSuchFieldException {
        for (SoundKind kind : values()) {
            if (kind.value.equals(value)) {
                return kind;
            }
        }
        throw new NoSuchFieldException("No such SoundType: " + value);
    }
}
