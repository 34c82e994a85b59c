package app.bridge;

/**
 * The local store's parts, as its bodies (local.k_2, l_2, m_2) read them: index manager (g_2), mutation queue
 * (a0_2), target cache (e1_2), targets by id (SparseArray of TargetData), bundle cache (a_2), overlay cache (b_2),
 * local documents view (z0_2), remote document cache (g0_2) and database (u0_2).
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
