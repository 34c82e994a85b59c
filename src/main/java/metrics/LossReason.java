package metrics;

/** Why events were dropped instead of uploaded. */
public enum LossReason {
    INVALID_PAYLOD
}
