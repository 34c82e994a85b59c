package o0;

/** The output config of a dual node: one per input, primary (a) and secondary (b). */
public final class a_2 {
    public final OutConfig a;
    public final OutConfig b;

    public a_2(OutConfig primary, OutConfig secondary) {
        this.a = primary;
        this.b = secondary;
    }
}
