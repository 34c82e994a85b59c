package plugin;

import java.util.ArrayList;

/** Headers being built: names and values, alternating. */
public final class ProtoMessage {
    public final ArrayList<String> entries = new ArrayList<>();
}
