package a6;

/** The key serialization registry. No parsers are registered, so each key parses as a legacy key. */
public final class l_2 {
    public static final l_2 b = new l_2();

    public t5.c_2 a(s_2 serialization) {
        return new t5.c_2(serialization);
    }
}
