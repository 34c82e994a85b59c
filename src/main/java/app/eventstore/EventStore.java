package app.eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.guard.GuardException;
import app.transport.TransportContext;
import metrics.LossReason;
import storage.StoreConfig;
import storage.StoredEvent;
import transport.EventRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Events waiting for upload, with their metadata and the counts of dropped events, in its database (in memory),
 * and the lock that guards them.
 */
public final class EventStore {
    /** Clean-up drops events stored longer ago than this (seven days). */
    public static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    public final ReentrantLock lock = new ReentrantLock();
    public final StoreConfig config = new StoreConfig(200);
    private SQLiteDatabase database;

    /** Opens the database on first use, in memory, with its tables; an event's time defaults to when it is stored. */
    public synchronized SQLiteDatabase database() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.setForeignKeyConstraintsEnabled(true);
            database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority TEXT NOT NULL,"
                    + " extras TEXT NOT NULL DEFAULT '', transport_name TEXT, payload BLOB,"
                    + " timestamp_ms INTEGER NOT NULL DEFAULT (strftime('%s', 'now') * 1000))");
            database.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL"
                    + " REFERENCES events (_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
            database.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL,"
                    + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        }
        return database;
    }

    /** The ids as an SQL list, such as "(1,2)". */
    public static String toIdList(Iterable ids) {
        StringBuilder list = new StringBuilder("(");
        for (Object id : ids) {
            if (list.length() > 1) {
                list.append(',');
            }
            list.append(((Number) id).longValue());
        }
        return list.append(')').toString();
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void recordLoss(int count, LossReason reason, String logSource) {
        SQLiteDatabase db = database();
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", new Object[]{logSource, reason.name()});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, logSource, reason.name()});
    }

    /** Loads at most limit events stored for the context (backend, priority and extras), oldest first. */
    public ArrayList loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList<StoredEvent> loaded = new ArrayList<>();
        String extras = context.extras == null ? "" : Base64.encodeToString(context.extras, Base64.NO_WRAP);
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "payload"}, "backend_name = ? AND priority = ? AND extras = ?",
                new String[]{context.backendName, context.priority.name(), extras}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                loaded.add(new StoredEvent(cursor.getLong(0), context, new EventRecord(cursor.getString(1), cursor.getBlob(2), new HashMap<>())));
            }
        } finally {
            cursor.close();
        }
        return loaded;
    }

    /** Runs the section under the lock; when another thread holds it, throws GuardException instead. */
    public void runCriticalSection(Runnable section) {
        if (!lock.tryLock()) {
            throw new GuardException("The event store is locked elsewhere.");
        }
        try {
            section.run();
        } finally {
            lock.unlock();
        }
    }

    /** Drops the events stored longer ago than MAX_AGE_MS. */
    public void cleanUp() {
        long oldest = System.currentTimeMillis() - MAX_AGE_MS;
        database().delete("events", "timestamp_ms < ?", new String[]{String.valueOf(oldest)});
    }
}
