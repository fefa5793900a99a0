package cyvofen.service.chat.persistence;

import java.util.List;

import cyvofen.service.chat.CMChatMessageMaxIdRelation;
import cyvofen.service.chat.persistence.sqlite.CMChatMessageRelationSqlite;
import cyvofen.service.common.sqlite.DaoSqlite;

/**
 * 聊天存放即时通讯
 */
@DaoSqlite(support = CMChatMessageRelationSqlite.class)
public interface CMChatMessageRelationDAO {

    /**
     * 插入或者更新消息状态映射
     *
     * @param messageRelation 消息映射对象
     */
    void insertOrUpdateMessageRelation(final CMChatMessageMaxIdRelation messageRelation);

    /**
     * 获取最新消息状态的最大的ID的消息
     *
     * @param anotherPhrCode :另一方ID
     * @return messageId 最新消息对象
     */
    int getMaxMessageId(final String anotherPhrCode);

    /**
     * 获取最大消息ID的数目
     *
     * @param maxMessageId :maxMessage
     * @return count
     */
    int getCountByMaxMessageId(final int maxMessageId);

    /**
     * 获取由ID和最大消息ID映射对象列表
     *
     * @return maxMessageIds
     */
    List<CMChatMessageMaxIdRelation> getAllChatMessageRelation();

    /**
     * 是否还有更多消息
     *
     * @param anotherPhrCode
     * @return
     */
    boolean hasMoreMessage(final String anotherPhrCode);

    /**
     * 标记该会话还有更多消息
     *
     * @param anotherPhrCode
     */
    void updateHasMoreMessage(final String anotherPhrCode);

}
