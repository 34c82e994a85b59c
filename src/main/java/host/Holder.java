package host;

/** Holds a runnable until it is run once. */
public class Holder {
    public Runnable runnable;
}
