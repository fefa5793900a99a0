package cyvofen.service.chat.persistence.sqlite;

/**
 * 功能描述：及时消息服务聊天消息映射SQL
 */
public interface CMChatMessageRelationSQL {
    /**
     * 数据库表名:message_maxId_relation
     */
    final public static String CHAT_RELATION_TABLE_NAME = "message_maxId_relation";
    /**
     * ID
     */
    final public static String CHAT_RELATION_ID = "id";
    /**
     * 会话ID
     */
    final public static String CHAT_RELATION_ANOTHERPHRCODE = "anotherPhrCode";
    /**
     * 会话的最大消息ID
     */
    final public static String CHAT_RELATION_MAXMESSAGEID = "maxMessageId";
    /**
     * 会话中是否还有更多消息记录
     */
    final public static String CHAT_RELATION_HASMOREMESSAGE = "hasMoreMessage";
    /**
     * 即时消息服务创建聊天映射表的SQL语句
     */
    final public static String CREATE_CHAT_RELATION_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + CHAT_RELATION_TABLE_NAME
            + " ( "
            + CHAT_RELATION_ID + " varchar"
            + "," + CHAT_RELATION_ANOTHERPHRCODE + " varchar"
            + "," + CHAT_RELATION_MAXMESSAGEID + " int"
            + "," + CHAT_RELATION_HASMOREMESSAGE + " int DEFAULT 0"
            + " );";
}
