/*
 * Keeps one row per conversation, keyed by anotherPhrCode, in message_maxId_relation, holding that
 * conversation's largest message id and a hasMoreMessage flag. Saves go through the inherited
 * insertOrUpdate, and the flag is set with a plain UPDATE. Each reader runs a parameterised
 * rawQuery on the readable database and closes its cursor in finally. Readers catch every
 * exception, log it and return a default, so a failed query looks the same to callers as a missing
 * row.
 */
package cyvofen.service.chat.persistence.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.chat.CMChatMessageMaxIdRelation;
import cyvofen.service.chat.persistence.CMChatMessageRelationDAO;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.SQLiteWritableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncSQLiteSupport;

/**
 * 功能描述：聊天里和哪个会话最大消息记录的映射
 */
public class CMChatMessageRelationSqlite extends XKSyncSQLiteSupport implements CMChatMessageRelationDAO, CMChatMessageRelationSQL {
    /**
     * 日志，TAG名称
     */
    private static final String TAG = CMChatMessageRelationSqlite.class.getSimpleName();

    /**
     * 构造方法
     */
    public CMChatMessageRelationSqlite() {
        // Binds this support to the USER database category, so every query here runs against that
        // database.
        super(XKBaseSQLiteSupport.DatabaseCategory.USER);
    }


    /**
     * 保存最大消息的映射
     *
     * @param relation :数据库的对象
     */
    @Override
    public void insertOrUpdateMessageRelation(final CMChatMessageMaxIdRelation relation) {
        // Passes the anotherPhrCode column as the key column to the inherited insertOrUpdate,
        // which decides whether a matching row already exists.
        insertOrUpdate(relation, CHAT_RELATION_ANOTHERPHRCODE);
    }

    /**
     * 通过Id获得该会话中最大的ID
     *
     * @param anotherPhrCode :相对ID
     * @return messageId :最大的ID
     */
    @Override
    public int getMaxMessageId(String anotherPhrCode) {
        // Integer.MAX_VALUE is returned when the conversation has no row or the query fails, so an
        // unknown code yields 2147483647 rather than 0.
        int messageId = Integer.MAX_VALUE;
        Cursor cursor = null;
        SQLiteReadableDatabase db = getReadableDatabase();
        try {
            cursor = db.rawQuery(" SELECT " + CHAT_RELATION_MAXMESSAGEID + " FROM " + CHAT_RELATION_TABLE_NAME + " WHERE " + CHAT_RELATION_ANOTHERPHRCODE + " = ?", new String[]{anotherPhrCode});
            // Only the first row is read; if several rows share the code, whichever one SQLite
            // returns first wins.
            if (cursor.moveToNext()) {
                messageId = cursor.getInt(cursor.getColumnIndex(CHAT_RELATION_MAXMESSAGEID));
            }
        } catch (Exception e) {
            Log.e(TAG, "getMaxMessageId.error,anthorPhrCode=" + anotherPhrCode, e);
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return messageId;
    }

    /**
     * 获得最大消息ID等于给定值的映射数目
     *
     * @param maxMessageId :最大ID
     * @return messageId :最大记录的数目
     */
    @Override
    public int getCountByMaxMessageId(int maxMessageId) {
        // Holds the COUNT result despite its name; it stays 0 when the query fails.
        int messageId = 0;
        Cursor cursor = null;
        SQLiteReadableDatabase db = getReadableDatabase();
        try {
            // The id is bound as text, and the int column's affinity makes SQLite compare it
            // numerically, so 5 matches a stored 5.
            cursor = db.rawQuery(" SELECT COUNT(*) AS maxIdCount FROM " + CHAT_RELATION_TABLE_NAME + " WHERE " + CHAT_RELATION_MAXMESSAGEID + " = ?", new String[]{String.valueOf(maxMessageId)});
            if (cursor.moveToNext()) {
                messageId = cursor.getInt(cursor.getColumnIndex("maxIdCount"));
            }
        } catch (Exception e) {
            Log.e(TAG, "getCountByMaxMessageId.error,maxMessageId=" + maxMessageId, e);
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return messageId;
    }

    /**
     * 获取列表
     *
     * @return messages :最大对象
     */
    @Override
    public List<CMChatMessageMaxIdRelation> getAllChatMessageRelation() {
        Cursor cursor = null;
        // Created before the try, so on a failure partway through, the rows already read are still
        // returned, or an empty list if none were read.
        final List<CMChatMessageMaxIdRelation> messages = new ArrayList<CMChatMessageMaxIdRelation>();
        try {
            SQLiteReadableDatabase db = getReadableDatabase();
            cursor = db.rawQuery(" SELECT * FROM " + CHAT_RELATION_TABLE_NAME + " ", new String[]{});
            String code;
            int maxId;
            CMChatMessageMaxIdRelation object;
            while (cursor.moveToNext()) {
                // Only anotherPhrCode and maxMessageId are copied; the id and hasMoreMessage
                // fields keep the object's defaults.
                code = cursor.getString(cursor.getColumnIndex(CHAT_RELATION_ANOTHERPHRCODE));
                maxId = cursor.getInt(cursor.getColumnIndex(CHAT_RELATION_MAXMESSAGEID));
                object = new CMChatMessageMaxIdRelation();
                object.setAnotherPhrCode(code);
                object.setMaxMessageId(maxId);
                messages.add(object);
            }
        } catch (Exception e) {
            Log.e(TAG, "getAllChatMessageRelation.error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return messages;
    }

    /**
     * 是否有更多消息
     * 根据更多消息保存状态推断
     *
     * @param anotherPhrCode :ID
     */
    @Override
    public boolean hasMoreMessage(String anotherPhrCode) {
        boolean hasMore = false;
        // A null or empty code returns false without touching the database.
        if (TextUtils.isEmpty(anotherPhrCode)) {
            Log.e(TAG, "hasMoreMessage the anotherPhrCode is empty");
            return hasMore;
        }
        Cursor cursor = null;
        try {
            SQLiteReadableDatabase db = getReadableDatabase();
            cursor = db.rawQuery(" SELECT " + CHAT_RELATION_HASMOREMESSAGE + " FROM " + CHAT_RELATION_TABLE_NAME + " where " + CHAT_RELATION_ANOTHERPHRCODE + " = ?", new String[]{anotherPhrCode});
            int count;
            if (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex(CHAT_RELATION_HASMOREMESSAGE));
                // Only a stored 1 counts as true; new rows get 0 from the column default in the
                // table definition.
                if (count == 1) {
                    hasMore = true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "hasMoreMessage.error-->>params;anotherPhrCode=" + anotherPhrCode, e);
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return hasMore;
    }


    /**
     * 更新是否有更多消息的存储状态
     *
     * @param anotherPhrCode :ID
     */
    @Override
    public void updateHasMoreMessage(String anotherPhrCode) {
        if (TextUtils.isEmpty(anotherPhrCode)) {
            // A null or empty code is only logged and nothing is written.
            Log.e(TAG, "hasMoreMessage the anotherPhrCode is empty");
        } else {
            try {
                SQLiteWritableDatabase db = getWritableDatabase();
                // Only sets the flag to 1 and only changes an existing row, so a conversation with
                // no relation row stays without one.
                db.execSQL(" UPDATE  " + CHAT_RELATION_TABLE_NAME + " SET " + CHAT_RELATION_HASMOREMESSAGE + " =1 where " + CHAT_RELATION_ANOTHERPHRCODE + " = ?", new String[]{anotherPhrCode});
            } catch (SQLException e) {
                // Only android SQLException is caught here; other runtime exceptions reach the
                // caller, unlike in the read methods.
                Log.e(TAG, "updateHasMoreMessage.error-->>params;anotherPhrCode=" + anotherPhrCode, e);
            }
        }
    }

}
