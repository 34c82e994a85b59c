package platformchannel;

import java.util.Objects;

/** A haptic feedback kind (null names the standard one) and the view feedback constant it plays. */
public enum HapticType {
    STANDARD(null, 0),
    LIGHT_IMPACT("HapticFeedbackType.lightImpact", 1),
    MEDIUM_IMPACT("HapticFeedbackType.mediumImpact", 3),
    HEAVY_IMPACT("HapticFeedbackType.heavyImpact", 6),
    SELECTION_CLICK("HapticFeedbackType.selectionClick", 4);

    public final String value;
    public final int feedback;

    HapticType(String value, int feedback) {
        this.value = value;
        this.feedback = feedback;
    }

    public static HapticType fromValue(String value) throws NoSuchFieldException {
        for (HapticType type : values()) {
            if (Objects.equals(type.value, value)) {
                return type;
            }
        }
        throw new NoSuchFieldException("No such HapticFeedbackType: " + value);
    }
}
