package n0;

/** A surface that is set later; c() is the future of it. */
public final class k_2 {
    public final i0.d a = new i0.d();

    public i0.d c() {
        return a;
    }
}
