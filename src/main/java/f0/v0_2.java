package f0;

/** A deferrable surface of a session. */
public final class v0_2 {
}
