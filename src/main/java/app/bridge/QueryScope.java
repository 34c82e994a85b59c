package app.bridge;

/** What a query reads: a collection, or named documents. */
public enum QueryScope {
    COLLECTION,
    DOCUMENTS
}
