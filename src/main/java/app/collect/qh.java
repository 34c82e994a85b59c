package app.collect;

/** A log message whose only field is its format. */
public final class qh {
    public final int a;

    public qh(int a) {
        this.a = a;
    }
}
