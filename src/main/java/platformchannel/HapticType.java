/*
 * Maps the channel's haptic strings to enum constants, each carrying the HapticFeedbackConstants
 * value to play; fromValue returns the first constant whose string matches.
 */
package platformchannel;

import android.view.HapticFeedbackConstants;

import java.util.Objects;

/** A haptic feedback kind (null names the standard one) and the view feedback constant it plays. */
public enum HapticType {
    STANDARD(null, HapticFeedbackConstants.LONG_PRESS),
    LIGHT_IMPACT("HapticFeedbackType.lightImpact", HapticFeedbackConstants.VIRTUAL_KEY),
    MEDIUM_IMPACT("HapticFeedbackType.mediumImpact", HapticFeedbackConstants.KEYBOARD_TAP),
    HEAVY_IMPACT("HapticFeedbackType.heavyImpact", HapticFeedbackConstants.CONTEXT_CLICK),
    SELECTION_CLICK("HapticFeedbackType.selectionClick", HapticFeedbackConstants.CLOCK_TICK);

    public final String value;
    public final int feedback;

    HapticType(String value, int feedback) {
        this.value = value;
        this.feedback = feedback;
    }

    public static HapticType fromValue(String value) throws NoSuchFieldException {
        for (HapticType type : values()) {
            // Objects.equals handles null, so a null argument selects STANDARD, whose string is
            // null; any other unknown string ends in NoSuchFieldException.
            if (Objects.equals(type.value, value)) {
                return type;
            }
        }
        throw new NoSuchFieldException("No such HapticFeedbackType: " + value);
    }
}
