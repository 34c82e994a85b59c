package collection;

import java.util.HashMap;

/** Requests still running, by id. */
public final class PendingMap extends HashMap<Object, Object> {
}
