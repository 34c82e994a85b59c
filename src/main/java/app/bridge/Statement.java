package app.bridge;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.Consumer;

/** An SQL query on the local store's database: bind its arguments, then run it for a cursor. */
public final class Statement {
    private final SQLiteDatabase db;
    private final String sql;
    private Object[] args = {};

    public Statement(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    public Statement bind(Object... args) {
        this.args = args;
        return this;
    }

    /** Runs the query with each argument bound by its own type (blobs as blobs, numbers as integers). */
    public Cursor startQuery() {
        return db.rawQueryWithFactory((database, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) {
                DatabaseUtils.bindObjectToProgram(query, i + 1, args[i]);
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    /** Runs the query and hands each row's cursor to the consumer; returns the number of rows. */
    public int forEach(Consumer consumer) {
        int rows = 0;
        try (Cursor cursor = startQuery()) {
            while (cursor.moveToNext()) {
                consumer.accept(cursor);
                rows++;
            }
        }
        return rows;
    }
}
