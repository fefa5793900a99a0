/*
 * Base for entities that carry a pending sync operation and an operation time, and that map local
 * terminal IDs to server IDs through a separate static SQLite table. init must run before any ID
 * method, because it creates the helper that every lookup and write uses. setServerId upserts a
 * tId/sId row, and getTerminalId and getServerId read that row in either direction.
 * getServerSyncOperation translates the local enum to the RPC CloudSyncOperation.
 */
package cyvofen.service.common.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;

import java.io.Serializable;

public abstract class XKSyncEntity implements Serializable {

    private static final long serialVersionUID = 6381284978171501241L;
    /**
     * Shared by all entities and null until init is called.
     */
    private static SQLiteOpenHelper ID_OPEN_HELPER;

    public static void init(Context ctx) {

        // Version 1 database terminal.server.id.db with one table, map(tId, sId). IF NOT EXISTS
        // lets onCreate tolerate an existing table, and onUpgrade does nothing.
        ID_OPEN_HELPER = new SQLiteOpenHelper(ctx, "terminal.server.id.db", null, 1) {
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS map (tId varchar, sId varchar)");
            }

            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 同步操作
     */
    public XKSyncOperation syncOperation;

    /**
     * 操作时间
     */
    public String operationTime;


    /**
     * 获取实体ID
     *
     * @return
     */
    abstract public String getEntityId();

    /**
     * 设置服务器ID，该方法用于维护终端ID和服务器ID的关联
     *
     * @param serverId
     */
    public final void setServerId(String serverId) {
        String terminalId = getEntityId();
        // Any exception during the update or insert is caught and dropped, so the caller gets no
        // sign of whether the mapping was stored.
        try {
            ContentValues values = new ContentValues();
            values.put("sId", serverId);
            String whereClause = "tId=?";
            String[] whereArgs = new String[]{terminalId};
            int affectedRows = ID_OPEN_HELPER.getWritableDatabase().update("map", values, whereClause, whereArgs);
            // Inserts only when no row matched. For example, the first call for tId "a" updates 0
            // rows and inserts ("a", serverId); a later call overwrites sId in place instead of
            // adding a row.
            if (affectedRows == 0) {
                values.put("tId", terminalId);
                ID_OPEN_HELPER.getWritableDatabase().insert("map", null, values);
            }
        } catch (Exception e) {

        }
    }


    public final void setServerId(int serverId) {
        // Stores the decimal string form, so 42 becomes "42".
        setServerId(String.valueOf(serverId));
    }

    /**
     * 根据serverId获取TerminalId
     *
     * @param serverId
     * @return
     */
    public final String getTerminalId(String serverId) {
        String terminalId = null;
        Cursor cursor = null;
        // A null serverId returns null without querying.
        if (serverId != null) {
            try {
                String selection = "sId=?";
                String[] selectionArgs = new String[]{serverId};
                cursor = ID_OPEN_HELPER.getReadableDatabase().query(
                        "map", null, selection, selectionArgs, null, null, null);
                // When several terminal IDs share a server ID, the first row returned is used; the
                // result stays null when no row matches.
                if (cursor.moveToNext()) {
                    terminalId = cursor.getString(cursor.getColumnIndex("tId"));
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return terminalId;
    }

    /**
     * 根据terminalId获取serverId
     *
     * @param terminalId
     * @return
     */
    protected final String getServerId(String terminalId) {
        if (terminalId == null) {
            return null;
        }
        String serverId = null;
        Cursor cursor = null;
        try {
            String selection = "tId=?";
            String[] selectionArgs = new String[]{terminalId};
            cursor = ID_OPEN_HELPER.getReadableDatabase().query(
                    "map", null, selection, selectionArgs, null, null, null);
            if (cursor.moveToNext()) {
                serverId = cursor.getString(cursor.getColumnIndex("sId"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Falls back to the terminal ID itself when no mapping exists. For example, tId "x" with
        // no row returns "x", and with row ("x","17") it returns "17".
        if (serverId != null)
            terminalId = serverId;
        return terminalId;
    }

    protected final int getServerIdAsInt(String terminalId) {
        int serverId = 0;
        try {
            // Returns 0 when the resolved ID is not numeric, such as an unmapped local ID "abc". A
            // null terminalId gives parseInt(null), which throws NumberFormatException and also
            // yields 0.
            serverId = Integer.parseInt(getServerId(terminalId));
        } catch (NumberFormatException nfe) {
            // ignore nfe;
        }
        return serverId;
    }

    /**
     * 获取服务器ID
     *
     * @return
     */
    public final String getEntityServerId() {
        return getServerId(getEntityId());
    }

    public XKSyncOperation getSyncOperation() {
        return syncOperation;
    }

    public CloudSyncOperation getServerSyncOperation() {
        return convertOpt(syncOperation);
    }

    private CloudSyncOperation convertOpt(XKSyncOperation local) {
        CloudSyncOperation remote;
        // Switching on a null syncOperation throws NullPointerException, so syncOperation must be
        // set before getServerSyncOperation is called.
        switch (local) {
            case NONE:
                remote = CloudSyncOperation.NONE;
                break;
            case INSERT:
                remote = CloudSyncOperation.INSERT;
                break;
            case UPDATE:
                remote = CloudSyncOperation.UPDATE;
                break;
            case DELETE:
                remote = CloudSyncOperation.DELETE;
                break;
            default:
                remote = null;
        }
        return remote;
    }

    public boolean needSyncToServer() {
        // Null and NONE both mean there is nothing to send; only INSERT, UPDATE or DELETE return
        // true.
        return syncOperation != null && syncOperation != XKSyncOperation.NONE;
    }

    public void setSyncOperation(XKSyncOperation syncOperation) {
        this.syncOperation = syncOperation;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public boolean isSynchronized() {
        // Only null counts as synchronized here, so NONE returns false even though
        // needSyncToServer is also false for it.
        return syncOperation == null;
    }
}
