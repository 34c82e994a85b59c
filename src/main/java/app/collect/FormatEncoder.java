package app.collect;

import app.collect.p1_2;
import app.collect.qh;
import app.collect.s1_2;
import app.collect.t1;

import java.io.IOException;
import java.util.HashMap;

public final class FormatEncoder implements t6.d {
    public static final FormatEncoder INSTANCE;
    public static final t6.c_2 FORMAT;
    static {
        INSTANCE = new FormatEncoder();
        HashMap annotations = s.f_2.p(t1.class, new p1_2(1, s1_2.DEFAULT));
        // FORMAT is the field named "format" with tag 1.
        FORMAT = new t6.c_2(s.f_2.s(annotations), "format");
    }

    /**
     * This writes the qh's a value under the FORMAT field.
     */
    @Override
    public final void a(Object value, Object context) throws IOException {
        ((t6.e_2) context).e(FORMAT, ((qh) value).a);
    }
}
