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
 * columns come in the order its row reader reads them. The remote documents (f), mutation queues,
 * overlays and index manager are kept in memory; the target cache (d) is in the database.
 */
public final class u0_2 {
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
    public final g0_2 f = new MemoryRemoteDocumentCache();
    public final c1_2 d = new c1_2();
    private final g_2 indexManager = new MemoryIndexManager();
    private final HashMap<String, a0_2> queues = new HashMap<>();
    private final HashMap<String, b_2> overlays = new HashMap<>();

    public u0_2(Context context, String name) {
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
        d.a = this;
    }

    /** Runs the work in one database transaction, committed when it returns, and gives its result. */
    public Object j(String action, Supplier work) {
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
    public g_2 c(UserHandle user) {
        return indexManager;
    }

    /** The user's mutation queue; its first use records the user in mutation_queues. */
    public a0_2 d(UserHandle user, g_2 indexManager) {
        return queues.computeIfAbsent(user.uid, uid -> {
            q("INSERT INTO mutation_queues (uid) VALUES (?)", uid);
            return new a0_2();
        });
    }

    /** The user's document overlay cache. */
    public b_2 b(UserHandle user) {
        return overlays.computeIfAbsent(user.uid, uid -> new b_2());
    }

    /** A query to bind and run. */
    public Statement r(String sql) {
        return new Statement(db, sql);
    }

    /** Runs a statement that returns no rows. */
    public void q(String sql, Object... args) {
        db.execSQL(sql, args);
    }
}
