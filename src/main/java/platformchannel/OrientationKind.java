/*
 * Maps the channel's orientation strings to enum constants; fromValue returns the constant with an
 * equal string and throws NoSuchFieldException otherwise, null included.
 */
package platformchannel;

/** A device orientation the platform channel names, in the order the orientation mask expects. */
public enum OrientationKind {
    /**
     * The declaration order fixes the ordinals, from PORTRAIT_UP at 0 to LANDSCAPE_RIGHT at 3.
     */
    PORTRAIT_UP("DeviceOrientation.portraitUp"),
    PORTRAIT_DOWN("DeviceOrientation.portraitDown"),
    LANDSCAPE_LEFT("DeviceOrientation.landscapeLeft"),
    LANDSCAPE_RIGHT("DeviceOrientation.landscapeRight");

    public final String value;

    OrientationKind(String value) {
        this.value = value;
    }

    public static OrientationKind fromValue(String value) throws NoSuchFieldException {
        for (OrientationKind kind : values()) {
            if (kind.value.equals(value)) {
                return kind;
            }
        }
        throw new NoSuchFieldException("No such DeviceOrientation: " + value);
    }
}
