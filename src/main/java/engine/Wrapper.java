package engine;

/** Holds the engine whose loading is prepared. */
public final class Wrapper {
    public final Engine engine;

    public Wrapper(Engine engine) {
        this.engine = engine;
    }
}
