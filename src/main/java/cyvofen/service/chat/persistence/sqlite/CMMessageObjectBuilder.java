/*
 * Describes the chat_message table to the generic record support: its table name, local_messageId
 * as the id column, and the list of other columns. newRecord returns null for any input, so this
 * builder never turns a row into a CMChatObject.
 */
package cyvofen.service.chat.persistence.sqlite;

import cyvofen.service.chat.CMChatObject;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;

/**
 * 聊天消息支持Sqlite对象构造者
 */
public class CMMessageObjectBuilder implements XKBaseSQLiteSupport.RecordBuilder<CMChatObject>, CMChatSQL {
    /**
     * 构造记录对象，此处不构造，始终返回null
     *
     * @param id           :ID
     * @param columnValues :行信息
     * @return null
     */
    @Override
    public CMChatObject newRecord(String id, String... columnValues) {
        // Ignores both the id and the column values.
        return null;
    }

    /**
     * 获得表的名称
     *
     * @return 表名
     */
    @Override
    public String getTableName() {
        return CHAT_TABLE_NAME;
    }

    /**
     * 获取ID的名称
     *
     * @return :id
     */
    @Override
    public String getIdColumnName() {
        return CHAT_LOCAL_MESSAGEID;
    }

    /**
     * 获取其他的列的名称
     *
     * @return 其他的名称
     */
    @Override
    public String[] getOtherColumnNames() {
        // Lists every chat_message column except the id column, message_level and
        // message_category, in table order.
        return new String[]{CHAT_SENDER_RECEIVER_ID,
                CHAT_USER_TYPE,
                CHAT_SERVER_MESSAGEID,
                CHAT_LOCAL_URL,
                CHAT_REMOTE_URL,
                CHAT_MESSAGE_CONTENT,
                CHAT_MESSAGE_FORMAT,
                CHAT_MESSAGE_TYPE,
                CHAT_MEDIA_DURATION,
                CHAT_MESSAGE_STATUS,
                CHAT_MEDIA_READ_STATUS,
                CHAT_MSG_SUCCESS_STATUS,
                CHAT_MSG_DELETED_STATUS,
                CHAT_SEND_TIME,
                CHAT_RECEIVE_TIME,
                CHAT_READ_TIME,
                CHAT_MEDIA_READ_TIME,
                CHAT_OPT_TIME,
                CHAT_MESSAGE_VISIBLE};
    }
}
