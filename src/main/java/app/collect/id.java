package app.collect;

/** The main-thread executor. */
public final class id {
    private static final h0.c_2 MAIN = new h0.c_2();

    public static h0.c_2 d() {
        return MAIN;
    }
}
