/*
 * Wraps a map of monitoring annotations and offers a shared instance with no entries.
 */
package crypto.monitoring;

import java.util.Collections;
import java.util.Map;

/** Monitoring annotations; EMPTY has none. */
public final class MonitoringAnnotations {
    /**
     * Collections.emptyMap() is immutable, so the map of this shared instance can never gain
     * entries.
     */
    public static final MonitoringAnnotations EMPTY = new MonitoringAnnotations(Collections.emptyMap());

    /**
     * A raw Map, kept by reference to whatever the caller passed.
     */
    public final Map entries;

    public MonitoringAnnotations(Map annotations) {
        this.entries = annotations;
    }
}
