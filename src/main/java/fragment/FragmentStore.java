package fragment;

import java.util.LinkedHashMap;

/** The active fragments by their who id. */
public class FragmentStore {
    public final LinkedHashMap<String, UiFragment> active = new LinkedHashMap<>();

    public UiFragment findByWho(String who) {
        return active.get(who);
    }
}
