package cyvofen.service.chat.persistence;

import java.util.List;

import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMChatQueryParams;
import cyvofen.service.chat.CMLastChatListObject;
import cyvofen.service.chat.CMLastChatQueryObject;
import cyvofen.service.chat.persistence.sqlite.CMChatSqlite;
import cyvofen.service.common.sqlite.DaoSqlite;

/**
 * 聊天DAO
 */
@DaoSqlite(support = CMChatSqlite.class)
public interface CMChatDAO {

    /**
     * 单聊插入消息
     *
     * @param chatObject :一条消息记录
     */
    void insertMessage(final CMChatObject chatObject);

    /**
     * 修改消息
     *
     * @param chatObject :一条消息记录
     */
    void updateMessage(final CMChatObject chatObject);

    /**
     * 获取消息的最小id
     *
     * @param anotherPhrCode :会话ID
     */
    int getMinMessageId(final String anotherPhrCode);

    /**
     * 获取患者最后离线状态开始之后，一段时间范围的聊天信息
     * 默认10条
     *
     * @param params 查询条件
     */
    List<CMChatObject> getPastMessageRecords(CMChatQueryParams params);

    /**
     * 获取患者最后离线状态开始之后，一段时间范围的未读聊天信息
     * 默认10条
     *
     * @param params 查询条件
     * @return unReadCountList :未读记录
     */
    List<CMChatObject> getIncludeUnReadRecords(CMChatQueryParams params);


    /**
     * 获取离线此此之前的所有的消息
     *
     * @return unReadCountList :未读记录
     */
    List<CMChatObject> getLocalSaveMessages();

    /**
     * 获得离线消息数最多的一条
     *
     * @return lastChatListObjectList
     */
    List<CMLastChatQueryObject> getCMLastChatList();

    /**
     * 保存离线数据
     *
     * @param lastChatListObjectList :离线列表
     */
    void saveLastChatList(List<CMLastChatListObject> lastChatListObjectList);

    /**
     * 更新该会话是否未读
     * 0:表示未读
     * 1:表示已读
     */
    void updateMessageReadStatus(String sendId, int readStatus, int messageId);

    /**
     * 更新医生端主页过期状态
     * 0:表示过期会话
     * 1: 表示未过期
     */
    void updateMessageReadDetailStatus(int readDetailStatus, String sendId);

    /**
     * 获得该会话未读数
     *
     * @return countNum
     */
    int getLastChatUnreadCount(int server_socket);

    /**
     * 更新未读消息在数据库 (update the unReadRead to already read)
     *
     * @param userIds
     */
    void updateMessage(String... userIds);

    /**
     * 更新该会话是否未读 0:表示未读 1:表示已读
     *
     * @param anotherPhrCode :ID
     */
    void updateChatUnReadCount(final String anotherPhrCode);

    /**
     * 聊天全部未读
     */
    List<CMChatObject> getUnreadChatMessage(final String... params);

    /**
     * 通过ID获得在某个会话中的的最新对象
     *
     * @param anotherPhrCode
     * @return
     */
    CMChatObject getLastLocalMessage(final String anotherPhrCode);

    /**
     * 删除所有发送成功的消息
     *
     * @return
     */
    @Deprecated
    boolean deleteAllChatMessage();

    /**
     * 获取患者的消息列表
     *
     * @return
     */
    List<CMLastChatQueryObject> getPatientLastChatList();

    /**
     * 根据ID获取单个聊天对象
     *
     * @param id
     * @return
     */
    CMChatObject getChatObjectByLocalId(final String id);

    /**
     * Results depend on the page number and the type passed in.
     */
    List<CMLastChatQueryObject> getConsultLastChatList(final int pageNum,
                                                       final int type);

    /**
     * 删除数据库中那些消息未发送成功的消息(因为那些消息用户会重新发送)
     */
    void clearMessageNotSend();

    /**
     * 删除相应id的消息
     *
     * @param localMessageId
     * @return
     */
    boolean deleteTerminateMessage(final String localMessageId);
}
