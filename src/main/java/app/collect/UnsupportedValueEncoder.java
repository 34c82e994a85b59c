package app.collect;

import app.collect.p1_2;
import app.collect.s1_2;
import app.collect.t1;

public final class UnsupportedValueEncoder implements t6.d {
    public static final UnsupportedValueEncoder INSTANCE;

    static {
        INSTANCE = new UnsupportedValueEncoder();
        s.f_2.w(s.f_2.p(t1.class, new p1_2(1, s1_2.DEFAULT)));
    }

    /**
     * This always throws for every value passed in.
     */
    @Override
    public final void a(Object value, Object context) {
        throw s.f_2.e(value);
    }
}
