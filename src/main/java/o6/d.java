package o6;

/** Builds a component from the container. */
public interface d {
    Object i(t_2 container);
}
