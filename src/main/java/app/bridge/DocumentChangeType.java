/*
 * Names the four kinds of change reported for a document.
 */
package app.bridge;

public enum DocumentChangeType {
    REMOVED,
    ADDED,
    MODIFIED,
    METADATA
}
