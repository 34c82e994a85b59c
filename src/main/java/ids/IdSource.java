package ids;

/** A source of ids. */
public final class IdSource {
}
