package d6;

import java.util.Collections;
import java.util.Map;

/** Monitoring annotations; b has none. */
public final class a_2 {
    public static final a_2 b = new a_2(Collections.emptyMap());

    public final Map a;

    public a_2(Map annotations) {
        this.a = annotations;
    }
}
