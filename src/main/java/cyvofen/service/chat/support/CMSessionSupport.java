/*
 * Builds the conversation lists shown to consultants and to patients, and syncs chat messages from
 * the server into local storage. The list methods read DAO rows and merge or filter them using
 * consultant and patient records. onUpdate pulls the server's latest-chat list over RPC, compares
 * each contact's newest message id with the local one, fetches the missing messages in one or two
 * batched RPC calls, and stores them oldest first. Per-contact max message ids and a "has more"
 * flag are kept in the relation DAO and drive the next sync.
 */
package cyvofen.service.chat.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.frame.inject.DaoInject;
import cyvofen.service.chat.CMChatMessageMaxIdRelation;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMLastChatListObject;
import cyvofen.service.chat.CMLastChatQueryObject;
import cyvofen.service.chat.CMSessionService;
import cyvofen.service.chat.persistence.CMChatDAO;
import cyvofen.service.chat.persistence.CMChatMessageRelationDAO;
import cyvofen.service.chat.rpc.thrift.CMChatThrift;
import cyvofen.service.common.service.XKSynchronizeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.persistence.sqlite.XKConsultationSQLite;
import cyvofen.service.patient.XKPatientObject;
import cyvofen.service.patient.XKRelationStatusEnum;
import cyvofen.service.patient.persistence.XKPatientDAO;

/**
 * 描述：聊天服务
 *
 */
public class CMSessionSupport extends XKSynchronizeSupport implements CMSessionService {

	@DaoInject
	private CMChatDAO chatDao;

	@DaoInject
	private CMChatMessageRelationDAO chatMessageRelationDao;

	@DaoInject
	private XKConsultationSQLite xkConsultationDao;
	
	@DaoInject
	private XKPatientDAO xkPatientDAO;

	private CMChatThrift chatThriftRpc = new CMChatThrift();

	// 每次更新消息的最多消息数
	private int RETURN_MAX_COUNT = 60;
	
	/**
	 * Relation status per patient, keyed by the current user id followed by the patient id;
	 * created on first use and kept across calls, so entries are added or overwritten but never
	 * removed.
	 */
	private Map<String,XKRelationStatusEnum> statusCacheMap;

	@Override
	public List<CMLastChatQueryObject> getConsultLastChatList(int pageIndex, int pageSize) {

		List<CMLastChatQueryObject> queryChatObjs = chatDao.getConsultLastChatList(pageIndex,
				pageSize);
		List<CMLastChatQueryObject> lastQueryChatObjs = new ArrayList<CMLastChatQueryObject>();

		List<XKConsultantObject> consultants = xkConsultationDao
				.getConsultation();

		// Every consultant and previous consultant is listed on the first page; later pages add none
		// of them again.
		if (pageIndex == 0 && null != consultants && consultants.size() > 0) {

			for (XKConsultantObject consultant : consultants) {

				String anotherPhrCode = consultant.doctorId;

				// Set when a DAO row for this page has the same max message id as the consultant's
				// local last message; only such matched DAO rows reach the result.
				boolean serverRowMatched = false;
				
					CMLastChatQueryObject lastChatObjet = getCMLastChatQueryObject(
							anotherPhrCode, consultant);

					if (lastChatObjet != null) {

						for (CMLastChatQueryObject obj : queryChatObjs) {

							int maxId = obj.getMaxMessageId();
							int localMaxId = lastChatObjet.getMaxMessageId();

							// Every DAO row scanned, matched or not, gets a fixed default name
							// when its name is empty.
							if (TextUtils.isEmpty(obj.getPersonName())) {
								obj.setPersonName("康医生");
							}	

							if (maxId == localMaxId) {

								lastQueryChatObjs.add(obj);
								serverRowMatched = true;
								break;
							} 
						}

						// No DAO row on this page matched, so the row built from local data is
						// used instead.
						if (serverRowMatched == false) {
							lastQueryChatObjs.add(lastChatObjet);
						}
					}
			}
		}

		List<XKConsultantObject> preConsultants = xkConsultationDao
				.getPreviousConsults();
		// Fetched on every page, but the result is only used when pageIndex is 0.
		List<CMLastChatQueryObject> preLastChats = getPreCMLastChatQueryObjects(preConsultants);
		if(pageIndex == 0 && preLastChats != null)
		{
			lastQueryChatObjs.addAll(preLastChats);
		}

		// Sorting covers consultant rows and previous-consult rows together.
		Collections.sort(lastQueryChatObjs, new CMLastChatQueryObject.OptTimeComparator());

		return lastQueryChatObjs;
	}

	private List<CMLastChatQueryObject> getPreCMLastChatQueryObjects(
			List<XKConsultantObject> consultants) {
		List<CMLastChatQueryObject> list = new ArrayList<CMLastChatQueryObject>();
		// Returns null, not an empty list, when there are no previous consultants; the caller
		// checks for null.
		if(null==consultants || consultants.size() ==0 )return null;
		for(XKConsultantObject con:consultants){
			CMLastChatQueryObject lastObj =new CMLastChatQueryObject();
			lastObj.setFigureUrl(con.figureUrl);
			lastObj.setPersonName(con.doctorName);
			lastObj.setConsultantType(con.caregiverType);
			lastObj.setSex(con.sex);
			lastObj.setSendId(con.doctorId);
			lastObj.setOptTime("");   //为了按时间排序
			list.add(lastObj);
		}
		return list;
	}

	@Override
	protected JsonObject onUpdate() {
		// A null list ends the sync with a null result and nothing written.
		List<CMLastChatListObject> chatList = chatThriftRpc.getLastChatList();
		if (chatList == null) {
			return null;
		}else {
			// 加入最新聊天人员列表
			chatDao.saveLastChatList(chatList);
			// 组织最大消息列表(请求更新最新的消息)
			Map<String, Integer> beginIdMapToMax = new HashMap<String, Integer>();

			// 组织插入更多消息的消息列表
			Map<String, Integer> beginIdMapToMin = new HashMap<String, Integer>();

			for (CMLastChatListObject chatObj : chatList) {

				// 获得本地最大消息ID
				int localMaxId = chatMessageRelationDao.getMaxMessageId(chatObj.getSendId());

				// A local max of Integer.MAX_VALUE puts the contact only in the "older messages"
				// batch, because the next test, localMaxId < server max, cannot then be true.
				if (Integer.MAX_VALUE == localMaxId) {
					// 如果本地的最大消息是Max_int 不和服务端对消息，直接请求最新的
					beginIdMapToMin.put(chatObj.getSendId(), Integer.MAX_VALUE);
				}

				// Example: local max 120 and server max 135 requests messages after id 120 for
				// this contact.
				if (localMaxId < chatObj.getMaxMessageId()) {
					// 请求这个范围内的最新消息
					beginIdMapToMax.put(chatObj.getSendId(), localMaxId);
				}
			}

			// ========================================获取最新的消息列表===========================================================

			if (beginIdMapToMax.size() > 0) {

				Map<String, List<CMChatObject>> mapList = chatThriftRpc.getChatMessageList(beginIdMapToMax, true);

				if (mapList != null && mapList.size() > 0) {

					// Example: 3 contacts in the batch gives 60 / 3 = 20 messages each.
					int perCount = RETURN_MAX_COUNT / beginIdMapToMax.size(); // 每个人

					for (Map.Entry<String, List<CMChatObject>> entry : mapList.entrySet()) {

						String anotherPhrcode = entry.getKey();
						List<CMChatObject> cmChatList = entry.getValue();

						// should be add to chat list .
						if (cmChatList != null && cmChatList.size() != 0) {

							// 对cmChatList进行排序
							Collections.sort(cmChatList, new CMChatObject.CMChatObjectComparator());

							// 获得最新的maxMessageId 因为按照消息ID进行降序排列的
							int maxMessageId = cmChatList.get(0).getServerMessageId();

							// 更新本地最大消息ID
							CMChatMessageMaxIdRelation maxIdRelation = new CMChatMessageMaxIdRelation();
							maxIdRelation.setAnotherPhrCode(anotherPhrcode);
							maxIdRelation.setMaxMessageId(maxMessageId);
							chatMessageRelationDao.insertOrUpdateMessageRelation(maxIdRelation);

							// Fewer messages than this contact's share means the server has
							// nothing older, so the relation DAO marks that contact as having no
							// more messages.
							if (cmChatList.size() < perCount) {
								// 则为没有更多消息 不能获取更早的消息了
								chatMessageRelationDao.updateHasMoreMessage(anotherPhrcode);
							}

							// 需要调正序 这是插入的问题
							Collections.reverse(cmChatList);

							for (CMChatObject chatObj : cmChatList) {

								chatDao.insertMessage(chatObj);
							}
						}
					}
				} 
			}

			// ======================================获得之前的消息列表============================================================================

			if (beginIdMapToMin.size() > 0) {

				// Same handling as the newer-messages batch, except the RPC flag is false and the
				// begin ids are Integer.MAX_VALUE.
				Map<String, List<CMChatObject>> mapList = chatThriftRpc.getChatMessageList(beginIdMapToMin, false);

				if (mapList != null && mapList.size() > 0) {
					int perCount = RETURN_MAX_COUNT / beginIdMapToMin.size(); // 每个人

					for (Map.Entry<String, List<CMChatObject>> entry : mapList.entrySet()) {

						String anotherPhrcode = entry.getKey();
						List<CMChatObject> cmChatList = entry.getValue();

						if (cmChatList != null && cmChatList.size() != 0) {

							// 对cmChatList进行排序
							Collections.sort(cmChatList, new CMChatObject.CMChatObjectComparator());

							// 获得最新的maxMessageId 因为按照消息ID进行降序排列的
							int maxMessageId = cmChatList.get(0).getServerMessageId();

							// 更新本地最大消息ID
							CMChatMessageMaxIdRelation maxIdRelation = new CMChatMessageMaxIdRelation();
							maxIdRelation.setAnotherPhrCode(anotherPhrcode);
							maxIdRelation.setMaxMessageId(maxMessageId);
							chatMessageRelationDao.insertOrUpdateMessageRelation(maxIdRelation);

							if (cmChatList.size() < perCount) {
								// 则为没有更多消息 不能获取更早的消息了
								chatMessageRelationDao.updateHasMoreMessage(anotherPhrcode);
							}

							// 需要调正序 这是插入的问题
							Collections.reverse(cmChatList);

							for (CMChatObject chatObj : cmChatList) {

								chatDao.insertMessage(chatObj);
							}
						}
					}
				}
			}
		}
		
		// An empty object signals a finished sync; null is returned only when the chat list RPC
		// returns null.
		return new JsonObject();
	}

	@Override
	protected JsonObject onCommit() {
		// Nothing is pushed to the server; commit always returns null.
		return null;
	}

	@Override
	public List<CMLastChatQueryObject> getPatientLastChatList() {
		if(statusCacheMap  == null){
			statusCacheMap = new HashMap<String, XKRelationStatusEnum>();
		}
		
		String phrCode = XKBaseThriftSupport.getUserId();
		List<XKPatientObject> patients = xkPatientDAO.getPatientObjectList();
		if( patients !=null && patients.size() >0){
			for(XKPatientObject patient:patients){
				XKRelationStatusEnum statusEnum = patient.relationStatusEnum;
				// Refreshes the cache from the current patient list before filtering.
				statusCacheMap.put(phrCode+patient.patientId, statusEnum);
			}
		}
		
		List<CMLastChatQueryObject> result = chatDao.getPatientLastChatList();
		if(result!=null && result.size()>0){
			List<CMLastChatQueryObject>  list = new ArrayList<CMLastChatQueryObject>();
			for(CMLastChatQueryObject lastChatObject : result){
				// Contacts with no cache entry get null from the map, which is not STATUS_REMOVE,
				// so they are kept.
				if(statusCacheMap.get(phrCode+lastChatObject.getSendId()) != XKRelationStatusEnum.STATUS_REMOVE){
					list.add(lastChatObject);
				}
			}
			return list;
		}
		// A null or empty DAO result is returned as it is, without filtering.
		return result;
	}

	@Override
	public void updateChatUnReadCount(String senderId) {
		chatDao.updateChatUnReadCount(senderId);
	}

	/**
	 * 获取聊天未读消息
	 */
	@Override
	public int getLastChatUnreadCount(int terminalType) {
		return chatDao.getLastChatUnreadCount(terminalType);
	}

	/**
	 * Builds a list row from the contact's newest local message and the consultant's name, type
	 * and picture, with the unread count fixed at 0. Returns null when no local message exists,
	 * and the caller then skips the consultant.
	 */
	private CMLastChatQueryObject getCMLastChatQueryObject(String anotherPhrCode, XKConsultantObject xkConsultantObject) {

		CMLastChatQueryObject lastChatObj = new CMLastChatQueryObject();

		// 取本地最后一条消息，没有则返回null
		CMChatObject chatObj = chatDao.getLastLocalMessage(anotherPhrCode);
		
		if (chatObj == null) {
			return null;
		}else {
			lastChatObj.setLastContent(chatObj.getMessageContent());
			lastChatObj.setMaxMessageId(chatObj.getServerMessageId());
			lastChatObj.setMessageSuccessStatus(chatObj.getMsgSuccessStatus());
			lastChatObj.setMessageType(chatObj.getMessageType());
			lastChatObj.setOptTime(chatObj.getOptTime());
			lastChatObj.setUnreadNumber(0);
			lastChatObj.setUpdateTime(chatObj.getSendTime());
			lastChatObj.setSendId(anotherPhrCode);

			lastChatObj.setPersonName(xkConsultantObject.doctorName);
			lastChatObj.setConsultantType(xkConsultantObject.caregiverType);
			lastChatObj.setFigureUrl(xkConsultantObject.figureUrl);
		}

		return lastChatObj;
	}

}
