package m3;

/** The registry of transport backends. */
public final class e_2 {
}
