package fragment;

import java.util.ArrayList;

/** The listeners registered with a fragment host. */
public class ListenerRegistry {
    public final ArrayList<Object> listeners = new ArrayList<>();
}
