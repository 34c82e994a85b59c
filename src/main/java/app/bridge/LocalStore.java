package app.bridge;

/**
 * The local store's parts, as its bodies (local.StartStopTask, NamedQuerySaver, m_2) read them: index manager (IndexManager), mutation queue
 * (MemoryMutationQueue), target cache (MemoryTargetCache), targets by id (SparseArray of TargetData), bundle cache (MemoryBundleCache), overlay cache (OverlayCache),
 * local documents view (LocalDocumentsView), remote document cache (RemoteDocumentCache) and database (SQLitePersistence).
 */
public final class LocalStore {
    public Object indexManager;
    public Object mutationQueue;
    public Object targetCache;
    public Object targetDataById;
    public Object bundleCache;
    public Object overlayCache;
    public Object localDocuments;
    public Object remoteDocuments;
    public Object database;
}
