package app.collect;

import app.collect.p1_2;
import app.collect.s1_2;
import app.collect.t1;

public final class UnsupportedEncoder implements t6.d {
    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    static {
        // Field tags 1 to 4 are declared for t1.
        s.f_2.w(s.f_2.p(t1.class, new p1_2(1, s1_2.DEFAULT)));
        s.f_2.w(s.f_2.p(t1.class, new p1_2(2, s1_2.DEFAULT)));
        s.f_2.w(s.f_2.p(t1.class, new p1_2(3, s1_2.DEFAULT)));
        s.f_2.w(s.f_2.p(t1.class, new p1_2(4, s1_2.DEFAULT)));
    }

    /**
     * This always throws, whatever the value, so no value encodes through here.
     */
    @Override
    public final void a(Object value, Object context) {
        throw s.f_2.e(value);
    }
}
