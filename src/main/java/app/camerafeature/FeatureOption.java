package app.camerafeature;

import java.util.Objects;
import java.util.Set;

import app.cameracore.CameraInfoCore;
import app.featurekind.FeatureKind;
import app.sessionconfig.SessionRequest;

/** A camera feature that can be grouped with others (an HDR dynamic range, a frame-rate range, ...): its kind and value. */
public final class FeatureOption {
    public final FeatureKind type;
    public final Object value;

    public FeatureOption(FeatureKind type, Object value) {
        this.type = type;
        this.value = value;
    }

    public FeatureKind getType() {
        return type;
    }

    /** Whether the camera runs this feature on its own, in some supported combination. */
    public boolean isSupported(CameraInfoCore camera, SessionRequest request) {
        for (Set<FeatureOption> combination : camera.combinations) {
            if (combination.contains(this)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FeatureOption && type == ((FeatureOption) other).type
                && Objects.equals(value, ((FeatureOption) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        return type + "=" + value;
    }
}
