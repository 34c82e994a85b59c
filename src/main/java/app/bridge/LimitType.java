package app.bridge;

/** Which end of the results a query's limit keeps. */
public enum LimitType {
    LIMIT_TO_FIRST,
    LIMIT_TO_LAST
}
