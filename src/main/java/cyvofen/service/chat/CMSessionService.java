package cyvofen.service.chat;

import java.util.List;

import cyvofen.service.chat.support.CMSessionSupport;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKSynchronizeService;

/**
 * 功能描述：及时消息首页会话接口
 */
@ServiceSupport(support = CMSessionSupport.class)
public interface CMSessionService extends XKSynchronizeService {
	/*  begin: 患者的功能  */
	/**
	 * 获取该患者所有咨询会话及其历史记录
	 * @return
	 */
	List<CMLastChatQueryObject> getPatientLastChatList();

	/**
	 * 获取该患者将要群发聊天的会话及其历史记录
	 * @return
	 */
	List<CMLastChatQueryObject> getConsultLastChatList(final int pageNum ,final int type);
	/*  end  ：患者的功能  */

	/**
	 * 新增接口，更新我的干系人的未读消息数
	 * @param anotherPhrCode
	 */
	void updateChatUnReadCount(final String anotherPhrCode);

	/**
	 * 获得未读消息总数
	 * @return
	 */
	int getLastChatUnreadCount(int server_socket);

}
