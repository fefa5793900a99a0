/*
 * Wraps a SQLiteDatabase for reads. Each query runs inside the optional read lock given at
 * creation, and finally releases the lock even when the query throws.
 */
package cyvofen.service.common.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.Lock;

/**
 * The read connection that XKBaseSQLiteSupport hands out, the counterpart of
 * SQLiteWritableDatabase: queries go to the wrapped database, under the read lock when withLock is
 * set.
 */
public class SQLiteReadableDatabase extends SQLiteBaseDatabase<SQLiteReadableDatabase> {

    private Lock readLock;

    /**
     * Package-private, so only code in this package can create one and choose its lock.
     */
    SQLiteReadableDatabase(SQLiteDatabase sqliteDatabase, Lock readLock) {
        super(sqliteDatabase, false);
        this.readLock = readLock;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            if (withLock)
                readLock.lock();
            // The lock covers only this call; the caller uses the returned cursor after the lock
            // is released.
            return sqliteDatabase.rawQuery(sql, selectionArgs);
        } finally {
            if (withLock)
                readLock.unlock();
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        // A null limit means the query has no LIMIT clause.
        return query(table, columns, selection, selectionArgs, groupBy, having, orderBy, null);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        try {
            if (withLock)
                readLock.lock();
            return sqliteDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } finally {
            if (withLock)
                readLock.unlock();
        }
    }
}
