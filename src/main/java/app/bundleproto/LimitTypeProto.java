package app.bundleproto;

/** A bundled query's limit type as stored (0 FIRST, 1 LAST). */
public enum LimitTypeProto {
    FIRST,
    LAST
}
