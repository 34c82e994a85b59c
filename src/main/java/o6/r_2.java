package o6;

/** A qualified dependency: the key of one instance in the container. */
public final class r_2 {
}
