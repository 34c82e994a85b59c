package app.flowinternal;

/** Stands for "no value" where null cannot be stored. */
public final class EmptyMarker {
    public static final Object VALUE = new EmptyMarker();

    private EmptyMarker() {}

    @Override
    public String toString() {
        return "NULL";
    }
}
