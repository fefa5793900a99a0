/*
 * Write-side wrapper that passes insert, update, delete and execSQL to the Android database and
 * can run a callback inside a transaction. Each write takes the shared Lock only when withLock is
 * true and releases it in finally, so an exception from SQLite still unlocks it. Callers use run
 * to group several writes into one commit.
 */
package cyvofen.service.common.sqlite;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.Lock;

@SuppressWarnings("unused")
public class SQLiteWritableDatabase extends SQLiteBaseDatabase<SQLiteWritableDatabase> {

    private Lock writeLock;

    SQLiteWritableDatabase(SQLiteDatabase sqliteDatabase, Lock writeLock) {
        // Starts with withLock false, so the write methods leave writeLock alone until that field
        // is set to true.
        super(sqliteDatabase, false);
        this.writeLock = writeLock;
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        // The row id comes from SQLiteDatabase.insert, which returns -1 on failure; the finally
        // block releases the lock only after that value has been produced.
        try {
            if (withLock)
                writeLock.lock();
            return sqliteDatabase.insert(table, nullColumnHack, values);
        } finally {
            if (withLock)
                writeLock.unlock();
        }
    }

    public int update(String table, ContentValues values, String whereClause, String... whereArgs) {
        try {
            if (withLock)
                writeLock.lock();
            return sqliteDatabase.update(table, values, whereClause, whereArgs);
        } finally {
            if (withLock)
                writeLock.unlock();
        }
    }

    public int delete(String table, String whereClause, String... whereArgs) {
        try {
            if (withLock)
                writeLock.lock();
            return sqliteDatabase.delete(table, whereClause, whereArgs);
        } finally {
            if (withLock)
                writeLock.unlock();
        }
    }

    public void execSQL(String sql) throws SQLException {
        try {
            if (withLock)
                writeLock.lock();
            sqliteDatabase.execSQL(sql);
        } finally {
            if (withLock)
                writeLock.unlock();
        }
    }

    public void execSQL(String sql, Object[] bindArgs)
            throws SQLException {
        try {
            if (withLock)
                writeLock.lock();
            sqliteDatabase.execSQL(sql, bindArgs);
        } finally {
            if (withLock)
                writeLock.unlock();
        }
    }

    /**
     * 在事务中运行
     *
     * @param transaction
     * @return 返回事务内执行结果
     */
    public <R> R run(Transaction<R> transaction) {
        // Commits only if transaction.run returns normally. An exception skips
        // setTransactionSuccessful, so endTransaction in finally rolls the work back. Writes made
        // through the passed wrapper still follow withLock, and the transaction itself takes no
        // lock.
        try {
            sqliteDatabase.beginTransaction();
            R result = transaction.run(this);
            sqliteDatabase.setTransactionSuccessful();
            return result;
        } finally {
            sqliteDatabase.endTransaction();
        }
    }

    /**
     * Callback for run. It receives this same wrapper, so its writes join the open transaction.
     */
    public interface Transaction<R> {
        R run(SQLiteWritableDatabase database);
    }

}
