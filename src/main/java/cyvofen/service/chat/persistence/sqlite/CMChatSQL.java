package cyvofen.service.chat.persistence.sqlite;

/**
 * 功能描述：及时消息服务聊天消息SQL
 */
public interface CMChatSQL {
    /**
     * 数据库表名:chat_message
     */
    final public static String CHAT_TABLE_NAME = "chat_message";
    /**
     * 本地消息唯一ID
     */
    final public static String CHAT_LOCAL_MESSAGEID = "local_messageId";
    /**
     * 服务端消息唯一ID
     */
    final public static String CHAT_SERVER_MESSAGEID = "server_messageId";
    /**
     * 本地媒体地址
     */
    final public static String CHAT_LOCAL_URL = "local_url";
    /**
     * 服务端媒体地址
     */
    final public static String CHAT_REMOTE_URL = "remote_url";
    /**
     * 发送者或者接收者ID
     */
    final public static String CHAT_SENDER_RECEIVER_ID = "sender_receiver_id";
    /**
     * 消息用户
     */
    final public static String CHAT_USER_TYPE = "chat_user_type";
    /**
     * 消息内容
     */
    final public static String CHAT_MESSAGE_CONTENT = "message_content";
    /**
     * 消息格式化内容
     */
    final public static String CHAT_MESSAGE_FORMAT = "message_format";
    /**
     * 消息类型
     */
    final public static String CHAT_MESSAGE_TYPE = "message_type";
    /**
     * 消息级别
     */
    final public static String CHAT_MESSAGE_LEVEL = "message_level";
    /**
     * 消息媒体时长
     */
    final public static String CHAT_MEDIA_DURATION = "media_duration";
    /**
     * 阅读状态
     */
    final public static String CHAT_MESSAGE_STATUS = "message_status";
    /**
     * 媒体阅读状态(根据上下文动态显示未读多媒体或已读多媒体)
     */
    final public static String CHAT_MEDIA_READ_STATUS = "media_read_status";
    /**
     * 成功状态
     */
    final public static String CHAT_MSG_SUCCESS_STATUS = "msg_success_status";
    /**
     * 删除状态
     */
    final public static String CHAT_MSG_DELETED_STATUS = "msg_deleted_status";
    /**
     * 发送时间
     */
    final public static String CHAT_SEND_TIME = "send_time";
    /**
     * 接收时间
     */
    final public static String CHAT_RECEIVE_TIME = "receive_time";
    /**
     * 阅读时间
     */
    final public static String CHAT_READ_TIME = "read_time";
    /**
     * 媒体阅读时间
     */
    final public static String CHAT_MEDIA_READ_TIME = "media_read_time";
    /**
     * 操作时间
     */
    final public static String CHAT_OPT_TIME = "opt_time";
    /**
     * 消息类别（聊天中可视化非可视化消息）
     */
    final public static String CHAT_MESSAGE_CATEGORY = "message_category";

    /**
     * 消息的可见性
     */
    final public static String CHAT_MESSAGE_VISIBLE = "message_visible";
    /**
     * 即时消息服务创建聊天消息表的SQL语句
     */
    final public static String CREATE_CHAT_MESSAGE_SQL = "CREATE TABLE IF NOT EXISTS " + CHAT_TABLE_NAME
            + " ("
            + CHAT_SENDER_RECEIVER_ID + " varchar"
            + "," + CHAT_USER_TYPE + " varchar"
            + "," + CHAT_LOCAL_MESSAGEID + " varchar"
            + "," + CHAT_SERVER_MESSAGEID + " int"
            + "," + CHAT_LOCAL_URL + " varchar"
            + "," + CHAT_REMOTE_URL + " varchar"
            + "," + CHAT_MESSAGE_CONTENT + " varchar"
            + "," + CHAT_MESSAGE_FORMAT + " varchar"
            + "," + CHAT_MESSAGE_TYPE + " varchar"
            + "," + CHAT_MESSAGE_LEVEL + " varchar"
            + "," + CHAT_MEDIA_DURATION + " int DEFAULT 0"
            + "," + CHAT_MESSAGE_STATUS + " int DEFAULT 2"
            + "," + CHAT_MEDIA_READ_STATUS + " int DEFAULT 0"
            + "," + CHAT_MSG_SUCCESS_STATUS + " int DEFAULT 2"
            + "," + CHAT_MSG_DELETED_STATUS + " int DEFAULT 1"
            + "," + CHAT_SEND_TIME + " varchar"
            + "," + CHAT_RECEIVE_TIME + " varchar"
            + "," + CHAT_READ_TIME + " varchar"
            + "," + CHAT_MEDIA_READ_TIME + " varchar"
            + "," + CHAT_OPT_TIME + " varchar"
            + "," + CHAT_MESSAGE_CATEGORY + " varchar"
            + "," + CHAT_MESSAGE_VISIBLE + " int DEFAULT 0"
            + ");";
}
