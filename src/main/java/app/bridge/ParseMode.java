package app.bridge;

/** What user data is parsed for: a set, a merge set, an update, or a query argument (ArrayArgument lets lists nest). */
public enum ParseMode {
    Set,
    MergeSet,
    Update,
    Argument,
    ArrayArgument
}
