/*
 * Sync support that sends database access through a one-shot relativePhrCode. relative() stores
 * the code, and the next getWritableDatabase or getReadableDatabase call passes it to the
 * superclass and then clears it. The no-argument last-sync-time methods delegate with a null code.
 */
package cyvofen.service.common.sqlite;

/**
 * Sqlite数据库支持,由数据库进行相对PHR代码的抽象
 */
public abstract class XKRelativeSQLiteSupport extends XKSyncSQLiteSupport implements XKRelativeDAO {


    private String relativePhrCode;

    @Override
    public String getLastSyncTime() {
        return getLastSyncTime(null);
    }

    @Override
    public void setLastSyncTime(String lastSyncTime) {
        setLastSyncTime(null, lastSyncTime);
    }

    public XKRelativeSQLiteSupport relative(String relativePhrCode) {
        this.relativePhrCode = relativePhrCode;
        return this;
    }

    @Override
    protected SQLiteWritableDatabase getWritableDatabase() {
        try {
            return super.getWritableDatabase(relativePhrCode);
        } finally {
            // Cleared in finally, so a code set by relative() applies to exactly one database
            // fetch. Later fetches pass null unless relative() is called again.
            relativePhrCode = null;
        }
    }

    @Override
    protected SQLiteReadableDatabase getReadableDatabase() {
        try {
            return super.getReadableDatabase(relativePhrCode);
        } finally {
            relativePhrCode = null;
        }
    }

    public XKRelativeSQLiteSupport(DatabaseCategory databaseCategory) {
        super(databaseCategory);
    }

}
