package com.google.firebase.firestore.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.bridge.Statement;

/**
 * The local store's SQLite database, with the tables its row readers and writers use; each table's
 * columns come in the order its row reader reads them.
 */
public final class u0_2 {
    private static final String[] TABLES = {
        "index_entries (index_id INTEGER, uid TEXT, array_value BLOB, directional_value BLOB, document_key TEXT)",
        "document_mutations (uid TEXT, path TEXT, batch_id INTEGER)",
        "target_documents (target_id INTEGER, path TEXT, sequence_number INTEGER)",
        "index_state (index_id INTEGER, sequence_number INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER,"
                + " document_key TEXT, largest_batch_id INTEGER, uid TEXT)",
        "data_migrations (migration_name TEXT)",
        "target_globals (highest_target_id INTEGER, highest_listen_sequence_number INTEGER,"
                + " last_remote_snapshot_version_seconds INTEGER, last_remote_snapshot_version_nanos INTEGER,"
                + " target_count INTEGER)",
        "index_configuration (index_id INTEGER, collection_group TEXT, index_proto BLOB)",
        "bundles (schema_version INTEGER, create_time_seconds INTEGER, create_time_nanos INTEGER,"
                + " total_documents INTEGER, total_bytes INTEGER, bundle_id TEXT)",
        "named_queries (read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB, name TEXT)"
    };

    public final SQLiteDatabase db;

    public u0_2(Context context, String name) {
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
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
