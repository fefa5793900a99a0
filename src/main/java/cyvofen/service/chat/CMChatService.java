package cyvofen.service.chat;

import java.util.List;

import cyvofen.service.chat.support.CMChatSupport;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKSynchronizeService;

/**
 * 聊天服务接口
 * 
 *
 */
@ServiceSupport(support=CMChatSupport.class)
public interface CMChatService extends XKSynchronizeService {
	/**
	 * 查询聊天消息记录
	 * @param cmQueryParams
	 * @return
	 */
	List<CMChatObject> getChatMessageRecords(CMChatQueryParams cmQueryParams);
	/**
	 * 发送消息：
	 * 1、图片，语音的时候需要传入一个OnFinish的接口
	 * 2、会自动把消息插入到本地数据库
	 * 3、及插入数据库时候要把发送Id 和接收id拼在一起 解决查询的问题
	 * 4、发送消息的时候执行异步
	 * @param chatObject
	 * @param onFinishSavingListener
	 */
	public void sendMessage(CMChatObject chatObject, OnFinishSavingListener onFinishSavingListener);
	
	/**
	 * 重发消息：
	 * 
	 * 1、图片，语音的时候需要传入一个OnFinish的接口
	 * 2、确认是自己发送才能，重发消息
	 * 3、重发消息的时候执行异步
	 * 4、重发消息的时候成功的情况下，需要更新数据库里面的值
	 * @param localMessageId
	 * @param onFinishSavingListener
	 */
	public void reSendMessage(String localMessageId, OnFinishSavingListener onFinishSavingListener);
	/**
	 * 更新消息的阅读状态
	 * @param maxMessageId
	 * @param msgType
	 * @param readTime
	 */
	public void updateMessageReadStatus(int maxMessageId, int msgType, String readTime);
	/**
	 * 已读的消息列表的状态的更新
	 * @param maxMessageId
	 * @param readTime
	 */
	public void updateMessageReadDetailStatus(int maxMessageId, String readTime);
	/**
	 * 插入消息，这个方法慎用
	 * @param cmChatObject 聊天消息
	 */
	public void insertMessage(CMChatObject cmChatObject);
	/**
	 * 删除聊天消息，联动数据库和本地文件
	 * @param anotherPhrCodes 需要清空聊天记录的用户
	 * @return 
	 */
	boolean cleanAllChatMessage(List<String> anotherPhrCodes);
	/**
	 * 根据本地ID 查询到聊天消息
	 * @param localMessageId
	 * @return
	 */
	public CMChatObject getChatObjectByLocalId(String localMessageId);
	/**
	 * 获取所有（如果传参数则是特定人的）的未读的消息
	 * @param anotherPhrCode 聊天对象
	 * @return
	 */
	public List<CMChatObject> getUnreadChatMessage(String ... anotherPhrCode);
	/**
	 * 发送消息之前进行的处理，改变消息的状态
	 * 当状态不是发送成功的时候，更新消息的状态
	 *
	 */
	public void clearMessageNotSend() ;

	
}
