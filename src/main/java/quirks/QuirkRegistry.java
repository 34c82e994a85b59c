package quirks;

import java.util.ArrayList;
import java.util.List;

/** The quirks of this device, looked up by type; no device quirk is known here, so the shared instance holds none. */
public final class QuirkRegistry {
    public static final QuirkRegistry instance = new QuirkRegistry(new ArrayList<>());

    public final List<Object> quirks;

    public QuirkRegistry(List<Object> quirks) {
        this.quirks = quirks;
    }

    /** The quirk of that type, null when the device has none. */
    public Object get(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
