package app.localproto;

/** Which kind of document a stored remote document holds. */
public enum DocumentTypeCase {
    DOCUMENT,
    NO_DOCUMENT,
    UNKNOWN_DOCUMENT
}
