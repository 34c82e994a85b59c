package app.localproto;

/** Which kind of target a stored target holds. */
public enum TargetTypeCase {
    DOCUMENTS,
    QUERY,
    PIPELINE_QUERY
}
