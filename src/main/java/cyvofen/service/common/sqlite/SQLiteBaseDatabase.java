/*
 * Wraps an Android SQLiteDatabase and passes transaction, open-check and close calls straight to
 * it. Its fluent setters record a table name and a sync flag, and return the concrete subclass
 * type through the self-bounded SBD parameter so calls can be chained.
 */
package cyvofen.service.common.sqlite;

import android.database.sqlite.SQLiteDatabase;

@SuppressWarnings("unchecked")
class SQLiteBaseDatabase<SBD extends SQLiteBaseDatabase<SBD>> {

    final SQLiteDatabase sqliteDatabase;
    /**
     * Subclasses read withLock to decide whether their writes take a lock; withSyncOperation and
     * tableName are set by the fluent methods below.
     */
    boolean withSyncOperation, withLock;
    String tableName;

    public SQLiteBaseDatabase(SQLiteDatabase sqliteDatabase, boolean withLock) {
        this.sqliteDatabase = sqliteDatabase;
        this.withLock = withLock;
    }

    /**
     * 使用表
     *
     * @param tableName
     */
    public SBD forTable(String tableName) {
        this.tableName = tableName;
        // The unchecked cast holds when SBD is the subclass itself, as in SQLiteWritableDatabase
        // extends SQLiteBaseDatabase<SQLiteWritableDatabase>.
        return (SBD) this;
    }

    /**
     * 插入/修改的数据，设置为需要同步到服务器
     */
    public SBD withSyncOperation(boolean withSyncOperation) {
        this.withSyncOperation = withSyncOperation;
        return (SBD) this;
    }

    public void beginTransaction() {
        sqliteDatabase.beginTransaction();
    }

    public void setTransactionSuccessful() {
        sqliteDatabase.setTransactionSuccessful();
    }

    public void endTransaction() {
        sqliteDatabase.endTransaction();
    }

    public boolean isOpen() {
        return sqliteDatabase.isOpen();
    }

    public void close() {
        sqliteDatabase.close();
    }

}
