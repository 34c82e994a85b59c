package com.google.firebase.firestore.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.bridge.Statement;
import app.logging.DebugLog;
import app.util.Supplier;

import auth.UserHandle;

import java.util.HashMap;

/**
 * The local store's SQLite database, with the tables its row readers and writers use; each table's
 * columns come in the order its row reader reads them. The remote documents (remoteDocumentCache), mutation queues,
 * overlays and index manager are kept in memory; the target cache (targetCache) is in the database.
 */
public final class SQLitePersistence {
    private static final String[] TABLES = {
        "index_entries (index_id INTEGER, uid TEXT, array_value BLOB, directional_value BLOB, document_key TEXT)",
        "document_mutations (uid TEXT, path TEXT, batch_id INTEGER)",
        "target_documents (target_id INTEGER, path TEXT, sequence_number INTEGER)",
        "index_state (index_id INTEGER, sequence_number INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER,"
                + " document_key TEXT, largest_batch_id INTEGER, uid TEXT)",
        "data_migrations (migration_name TEXT)",
        "mutation_queues (uid TEXT)",
        "targets (target_id INTEGER, last_listen_sequence_number INTEGER, target_proto BLOB)",
        "target_globals (highest_target_id INTEGER, highest_listen_sequence_number INTEGER,"
                + " last_remote_snapshot_version_seconds INTEGER, last_remote_snapshot_version_nanos INTEGER,"
                + " target_count INTEGER)",
        "index_configuration (index_id INTEGER, collection_group TEXT, index_proto BLOB)",
        "bundles (schema_version INTEGER, create_time_seconds INTEGER, create_time_nanos INTEGER,"
                + " total_documents INTEGER, total_bytes INTEGER, bundle_id TEXT)",
        "named_queries (read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB, name TEXT)"
    };

    public final SQLiteDatabase db;
    public final RemoteDocumentCache remoteDocumentCache = new MemoryRemoteDocumentCache();
    public final SQLiteTargetCache targetCache = new SQLiteTargetCache();
    private final IndexManager indexManager = new MemoryIndexManager();
    private final HashMap<String, MemoryMutationQueue> queues = new HashMap<>();
    private final HashMap<String, OverlayCache> overlays = new HashMap<>();

    public SQLitePersistence(Context context, String name) {
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
        targetCache.db = this;
    }

    /** Runs the work in one database transaction, committed when it returns, and gives its result. */
    public Object runTransaction(String action, Supplier work) {
        if (DebugLog.isEnabled()) {
            DebugLog.write("SQLitePersistence", "Starting transaction: %s", action);
        }
        db.beginTransaction();
        try {
            Object result = work.get();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The index manager, one for every user (it keeps no indexes). */
    public IndexManager getIndexManager(UserHandle user) {
        return indexManager;
    }

    /** The user's mutation queue; its first use records the user in mutation_queues. */
    public MemoryMutationQueue getMutationQueue(UserHandle user, IndexManager indexManager) {
        return queues.computeIfAbsent(user.uid, uid -> {
            execute("INSERT INTO mutation_queues (uid) VALUES (?)", uid);
            return new MemoryMutationQueue();
        });
    }

    /** The user's document overlay cache. */
    public OverlayCache getOverlayCache(UserHandle user) {
        return overlays.computeIfAbsent(user.uid, uid -> new OverlayCache());
    }

    /** A query to bind and run. */
    public Statement query(String sql) {
        return new Statement(db, sql);
    }

    /** Runs a statement that returns no rows. */
    public void execute(String sql, Object... args) {
        db.execSQL(sql, args);
    }
}
