package androidx.lifecycle;

/**
 * The process lifecycle: a started and b resumed activity counts; c and d tell whether the pause and the stop
 * were sent; f is its registry.
 */
public final class j0_2 {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final w_2 f = new w_2();
}
