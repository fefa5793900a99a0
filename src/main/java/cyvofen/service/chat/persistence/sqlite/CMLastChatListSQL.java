package cyvofen.service.chat.persistence.sqlite;

/**
 * 功能描述：及时消息服务聊天最后消息SQL
 */
public interface CMLastChatListSQL {
    /**
     * 数据库表名:last_chat_list
     */
    final public static String LAST_CHAT_LIST_TABLE_NAME = "last_chat_list";
    /**
     * ID
     */
    final public static String CHAT_LIST_ID = "id";
    /**
     * 会话ID
     */
    final public static String CHAT_LIST_SEND_ID = "send_id";
    /**
     * 未读数目
     */
    final public static String CHAT_LIST_UNREAD_NUMBER = "unread_number";
    /**
     * 最大的消息ID
     */
    final public static String CHAT_LIST_MAX_MESSAGEID = "max_messageid";
    /**
     * 更新时间
     */
    final public static String CHAT_LIST_UPDATE_TIME = "update_time";
    /**
     * 即时消息服务创建历史会话消息表的SQL语句
     */
    final public static String CREATE_CHAT_LIST_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + LAST_CHAT_LIST_TABLE_NAME
            + " ( "
            + CHAT_LIST_ID + " varchar"
            + "," + CHAT_LIST_SEND_ID + " varchar"
            + "," + CHAT_LIST_UNREAD_NUMBER + " int"
            + "," + CHAT_LIST_MAX_MESSAGEID + " int"
            + "," + CHAT_LIST_UPDATE_TIME + " varchar"
            + ");";


    /**
     * 创建本地患者的聊天的会话View
     */
    final public static String CREATE_PATIENT_LAST_CHAT_VIEW_SQL = " CREATE VIEW patient_last_chat_view AS " +
            " SELECT t1.message_content,t1.message_type,t1.msg_success_status,t1.opt_time," +
            "t2.unread_number,t2.send_id, t2.max_messageid,t2.update_time,t3.patientName,t3.figureUrl " +
            "FROM chat_message AS t1  INNER JOIN last_chat_list AS t2 ON  t1.server_messageId = t2.max_messageid " +
            "INNER JOIN  patient_information AS t3 ON t1.sender_receiver_id = t3.patientId";
    /**
     * 创建医生端群发聊天的会话View
     */
    final public static String CREATE_CONSULT_LAST_CHAT_VIEW_SQL = "CREATE VIEW consult_last_chat_view AS " +
            " SELECT t1.message_content,t1.message_type,t1.msg_success_status,t1.opt_time," +
            "t2.unread_number,t3.caregiverType, t2.max_messageid,t2.send_id,t2.update_time,t3.doctorName,t3.figureUrl,t3.sex " +
            "FROM chat_message AS t1  INNER JOIN last_chat_list AS t2 ON  t1.server_messageId = t2.max_messageid " +
            "INNER JOIN  XKConsultantTable AS t3 ON t1.sender_receiver_id = t3.doctorId";
}
