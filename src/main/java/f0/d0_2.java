package f0;

/** A camera, as the processing nodes see it. */
public final class d0_2 {
}
