package components;

/** A qualified dependency: the key of one instance in the container. */
public final class Qualified {
}
