/*
 * Keeps a local chat store in step with a remote chat service over one shared RPC client. onUpdate
 * pulls each partner's messages from the stored max-id relation and inserts them oldest-first.
 * onCommit pushes locally saved messages and writes back the server's id and send time, or marks
 * the message failed. insertMessage marks new messages with status -1, and a commit marks them 0
 * or 1. The max-id relation table is read before every commit or pull and rewritten after each
 * successful one. History paging falls back to the server when a local page comes up short, and
 * the static COUNT and chatingOtherCode are shared by all instances.
 */
package cyvofen.service.chat.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.service.chat.CMChatMessageMaxIdRelation;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMChatObject.CMChatObjectComparator;
import cyvofen.service.chat.CMChatObject.CMChatUserType;
import cyvofen.service.chat.CMChatQueryParams;
import cyvofen.service.chat.CMChatService;
import cyvofen.service.chat.CMMessageCategory;
import cyvofen.service.chat.CMMessageLevel;
import cyvofen.service.chat.persistence.CMChatDAO;
import cyvofen.service.chat.persistence.CMChatMessageRelationDAO;
import cyvofen.service.chat.rpc.CMChatCommitResult;
import cyvofen.service.chat.rpc.thrift.CMChatThrift;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.XKSynchronizeSupport;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.persistence.sqlite.XKConsultationSQLite;

public class CMChatSupport extends XKSynchronizeSupport implements CMChatService{
	/**
	 * Static, so shared by every instance: it counts consecutive reSendMessage calls for the id
	 * held in currLocalMessageId and is reset to 0 when it reaches 3.
	 */
	private static int COUNT = 0;
	private static final  String TAG = CMChatSupport.class.getSimpleName();
	/**
	 * Compared with the size of one returned batch in asyncOperateMessageRecords; only a batch
	 * shorter than this touches the hasMoreMessage bookkeeping.
	 */
	private static final int RPCRETURN_MAX_COUNT = 60;
 
	@DaoInject
	private CMChatDAO chatDao;
	
	@DaoInject
	private CMChatMessageRelationDAO chatMessageRelationDao;
	
	@DaoInject
	private XKConsultationSQLite consultationDao;
	
	/**
	 * Created once in the constructor, so every RPC path in this class uses the same client.
	 */
	private CMChatThrift chatThriftRpc;
	//当前的重发消息的Id
	private  String currLocalMessageId = null;

	/**
	 * Guards onCommit's single nested retry; it is true only while the recursive call runs and is
	 * cleared in finally even if that call throws.
	 */
	private boolean commitRetrying;
	public CMChatSupport() {
		super();
		chatThriftRpc = new CMChatThrift(); 
	}
	//-----------------------start Synchronous section---------------------------
	@Override
	protected JsonObject onUpdate() {
		JsonObject result = null;
		List<CMChatMessageMaxIdRelation> msgMaxIdRelations =  chatMessageRelationDao.getAllChatMessageRelation();
		//用来存放最大消息Id记录
		Map<String,Integer> beginIdMap = new HashMap<String,Integer>();
		//如果接收端的最大id记录列表
		if(msgMaxIdRelations==null || msgMaxIdRelations.size()==0){
			// With no relation rows yet, each consultation's doctorId starts at id 0 in the
			// request.
			List<XKConsultantObject> consults =  consultationDao.getConsultation();
			//循环获取接收端
			for(XKConsultantObject consult:consults){
				beginIdMap.put(consult.doctorId, 0);
			}
		}else {
			for(CMChatMessageMaxIdRelation maxRelation:msgMaxIdRelations){
				// Otherwise each partner resumes from its stored max id, and partners without a
				// row are not asked for.
				beginIdMap.put(maxRelation.getAnotherPhrCode(), maxRelation.getMaxMessageId());
			}
		}
		//仅仅过去未读消息
		Map<String, List<CMChatObject>> cmMapList = chatThriftRpc.getChatMessageList(beginIdMap,true);
		// A null or empty reply returns null, which is also the return when no returned partner is
		// the open chat.
		if(cmMapList==null||cmMapList.size()==0){
		   return result;
		}
		//遍历服务器返回的消息
       for(Entry<String, List<CMChatObject>> entry:cmMapList.entrySet()){
    	   	String anotherPhrcode =  entry.getKey();
            // result becomes a non-null empty JsonObject only when the open chat's partner (static
            // chatingOtherCode) is among the returned keys, even if its list is empty.
            if(TextUtils.equals(anotherPhrcode, getChatingOtherCode())){
				result =new JsonObject();
            }
			List<CMChatObject> cmChatList = entry.getValue();
			if(cmChatList==null || cmChatList.size()==0){
				continue;
			}
			if(cmChatList!=null && cmChatList.size()!=0){
				//排序
				Collections.sort(cmChatList,new CMChatObjectComparator());
				//获取列表的第一条
				int maxMessageId  = cmChatList.get(0).getServerMessageId();
				// The first item after sorting is stored as this partner's max id, so the next
				// onUpdate and commit start from it.
				CMChatMessageMaxIdRelation maxIdRelation  = new CMChatMessageMaxIdRelation();
				maxIdRelation.setAnotherPhrCode(anotherPhrcode);
				maxIdRelation.setMaxMessageId(maxMessageId);
			    //插入或者更新MessageMaxId记录
				chatMessageRelationDao.insertOrUpdateMessageRelation(maxIdRelation);
				//倒序插入消息
				Collections.reverse(cmChatList);
				for (CMChatObject chatObj : cmChatList) {
					chatDao.insertMessage(chatObj);
				}
			}
       }
				
		return result;
	}

	@Override
	protected JsonObject onCommit() {
		// Messages are sent one at a time and commitResult ends with the last one's result, which
		// is what gets returned; with no messages it stays null and an empty JsonObject is
		// returned.
		List<CMChatObject> chatObjects = chatDao.getLocalSaveMessages();
		CMChatCommitResult commitResult = null;
		for(CMChatObject chatObject:chatObjects){
			String receiveId = chatObject.getSenderReceiverId();
			//获取最大消息记录
			int maxMessageId = chatMessageRelationDao.getMaxMessageId(receiveId);
            //提交
			commitResult = chatThriftRpc.commitChatMessage(maxMessageId,chatObject);
			// A null reply marks the message with status 1 and substitutes a failed result, so the
			// JSON still carries success false.
			if(commitResult==null){
				   chatObject.setOptTime(DateTimeHelper.minus.fdt(new Date()));
				   chatObject.setMsgSuccessStatus(1);
				   chatDao.updateMessage(chatObject);
				   commitResult =   new CMChatCommitResult();
				   commitResult.setSuccess(false);
			}else{
				if(commitResult.isSuccess()){
				    // On success the server's send time, binary URL and message id overwrite the
				    // local ones and status becomes 0. The returned id becomes the partner's new
				    // max id, so later commits and pulls start there.
				    chatObject.setSendTime(commitResult.getSendTime());
				    chatObject.setServerUrl(commitResult.getBinaryUrl());
				    int maxId = commitResult.getMaxMessageId();
				    chatObject.setServerMessageId(maxId);
				    chatObject.setOptTime(DateTimeHelper.minus.fdt(new Date()));
				    chatObject.setMsgSuccessStatus(0);
				    chatDao.updateMessage(chatObject);
				    CMChatMessageMaxIdRelation relation =  new CMChatMessageMaxIdRelation();
				    relation.setMaxMessageId(maxId);
				    relation.setAnotherPhrCode(receiveId);
				    chatMessageRelationDao.insertOrUpdateMessageRelation(relation);
				}else{
					 // Any error code other than 1 marks the message with status 1, as a null
					 // reply does.
					 if(commitResult.getErrCode()!=1){
						   chatObject.setOptTime(DateTimeHelper.minus.fdt(new Date()));
						   chatObject.setMsgSuccessStatus(1);
						   chatDao.updateMessage(chatObject);
						   commitResult.setSuccess(false);
					 }else{
						    // For errCode 1, messages newer than the stored max id are pulled for
						    // this partner and saved, and the max id moves forward before the
						    // retry below.
						    Map<String, Integer> beginIdMap =  new HashMap<String, Integer>();
							int maxMsgId = chatMessageRelationDao.getMaxMessageId(chatObject.getSenderReceiverId());
						    beginIdMap.put(chatObject.getSenderReceiverId(), maxMsgId);
							Map<String, List<CMChatObject>> cmMapList = chatThriftRpc.getChatMessageList(beginIdMap,true);
							// A null reply ends the whole commit with null, and the remaining
							// messages wait for a later commit.
							if(cmMapList==null){
								     return null;
							}
							//遍历
							for(Entry<String, List<CMChatObject>> entry:cmMapList.entrySet()){
								List<CMChatObject> cmChatList =  entry.getValue();
								Collections.sort(cmChatList, new CMChatObjectComparator());
								CMChatMessageMaxIdRelation relation =  new CMChatMessageMaxIdRelation();
								relation.setMaxMessageId(cmChatList.get(0).getServerMessageId());
								// Keyed by receiveId rather than the entry key, since only that
								// partner was requested.
								relation.setAnotherPhrCode(receiveId);
								chatMessageRelationDao.insertOrUpdateMessageRelation(relation);
								Collections.reverse(cmChatList);
								for (CMChatObject chatObj : cmChatList) {
									chatDao.insertMessage(chatObj);
								}
							}
							// This recursive call sends every local message again, and its result
							// is returned, so the outer loop does not go on with its own remaining
							// messages. It is made once; a retry rejected again waits for the next
							// commit.
							if (!commitRetrying) {
								commitRetrying = true;
								try {
									return onCommit();
								} finally {
									commitRetrying = false;
								}
							}
					 }
					
				}
			}
		}
		// Only the int, String and boolean fields of the last result are copied into the JSON.
		JsonObject jsonObject  = new JsonObject();
		getJsonObjectByBean(commitResult,jsonObject);
		return jsonObject;
	}

	//-----------------------end Synchronous section---------------------------
	@Override
	public  void sendMessage(CMChatObject chatObject,OnFinishSavingListener finishListerner) {
		//异步提交
		insertMessage(chatObject);
		// The message is stored first, so it is already in the local store when the asynchronous
		// commit runs.
		asyncCommit();
	}
	@Override
	public void updateMessageReadStatus(final int minMessageId, final int maxMessageId, final String sendId) {
		//更新本地
		CMSessionSupport cms = new CMSessionSupport();
		// Local rows and the session's unread count change at once; the server is told later on
		// the executor and its outcome is not checked.
		chatDao.updateMessageReadStatus(sendId,minMessageId,maxMessageId);
		//更新Session 未读消息总数
		cms.updateChatUnReadCount(sendId);
		getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				chatThriftRpc.updateMessageReadStatus(minMessageId, maxMessageId,sendId);
			}
		});
	}

	@Override
	public void updateMessageReadDetailStatus(final int serverMessageId, final String sendId) {
		chatDao.updateMessageReadDetailStatus(serverMessageId,sendId);
		// Same order as the range update: local first, then the RPC on the executor.
		getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				chatThriftRpc.updateMessageReadDetailStatus(serverMessageId,sendId);
			}
		});
		
	}

	@Override
	public List<CMChatObject> getUnreadChatMessage(String... DoctorIdArray) {
		return chatDao.getUnreadChatMessage(DoctorIdArray);
	}

	//是否包含未读消息+，分页：消息的时间+分页数量
	@Override
	public List<CMChatObject> getChatMessageRecords(CMChatQueryParams queryParams) {
		List<CMChatObject>  cmChatObjects =null;
		boolean isUnReadAll = queryParams.isUnReadAll();
		int pageSize = queryParams.getPageSize();
		if(isUnReadAll){
			cmChatObjects = chatDao.getIncludeUnReadRecords(queryParams);							
		}else{
			//不包含
			cmChatObjects = chatDao.getPastMessageRecords(queryParams);
		}
		// A null or short page (for example 12 rows for pageSize 20) can send the request to the
		// server.
		if(cmChatObjects==null||cmChatObjects.size()<pageSize){
			//如果还有更多的消息记录
			//获取另一方phrCode
			String anotherPhrCode = queryParams.getAnotherPhrCode();
			boolean flag =     chatMessageRelationDao.hasMoreMessage(anotherPhrCode);
			// The server is asked only for past-message queries and only while this partner's
			// relation has not flagged hasMoreMessage; once flagged, short pages are returned as
			// they are.
			if(!flag&&!isUnReadAll){
					Map<String, Integer> beginIdMap = new HashMap<String, Integer>();
					int minMessageId = chatDao.getMinMessageId(anotherPhrCode);
					// With no local messages getMinMessageId gives 0, which becomes
					// Integer.MAX_VALUE so the request starts above every id.
					if(minMessageId==0){
						minMessageId = Integer.MAX_VALUE;
					}
					beginIdMap.put(anotherPhrCode, minMessageId);
					Map<String, List<CMChatObject>> cmMapList = chatThriftRpc.getChatMessageList(beginIdMap,false);
				   if(cmMapList==null||cmMapList.size()==0){
					   return cmChatObjects;
				   }
				   //遍历
					for(Entry<String, List<CMChatObject>> entry:cmMapList.entrySet()){
						List<CMChatObject> cmChatList =  entry.getValue();
						if(cmChatList!=null){
							asyncOperateMessageRecords(anotherPhrCode,cmChatList);
						}
					}
					//重新查询得到所以消息
					if(isUnReadAll){
						cmChatObjects = chatDao.getIncludeUnReadRecords(queryParams);
					}else{
						cmChatObjects = chatDao.getPastMessageRecords(queryParams);
					}
			}
		}
		return cmChatObjects;
	}

	
	/**
	 * 处理聊天记录
	 * @param anotherPhrCode
	 * @param cmChatList
	 */
	private void asyncOperateMessageRecords(String anotherPhrCode,List<CMChatObject> cmChatList) {
		//如果没有返回60条
		if(cmChatList.size()<RPCRETURN_MAX_COUNT){
			//判读是否有记录
			int maxId =  chatMessageRelationDao.getMaxMessageId(anotherPhrCode);
			// For a partner with no stored max id (no row gives Integer.MAX_VALUE), the relation
			// built here is saved with hasMoreMessage set.
			if((maxId == 0 || maxId == Integer.MAX_VALUE) && !cmChatList.isEmpty()){
				CMChatMessageMaxIdRelation maxRealtion = new CMChatMessageMaxIdRelation();
				Collections.sort(cmChatList, new CMChatObjectComparator());
				maxRealtion.setAnotherPhrCode(anotherPhrCode);
				maxRealtion.setHasMoreMessage(1);
				maxRealtion.setMaxMessageId(cmChatList.get(0).getServerMessageId());
				chatMessageRelationDao.insertOrUpdateMessageRelation(maxRealtion);
			}else if(maxId != 0){
				chatMessageRelationDao.updateHasMoreMessage(anotherPhrCode);
			}
		}
		// Reversed before inserting, as in onUpdate; when the sort above did not run, this
		// reverses the server's own order.
		Collections.reverse(cmChatList);
		for (CMChatObject chatObj : cmChatList) {
			chatDao.insertMessage(chatObj);
		}
	}
	/**
	 * Reads the declared fields of the runtime class only, so inherited fields are skipped.
	 * int/Integer, String and boolean/Boolean values are added under their field names and other
	 * types are ignored. A reflection error is logged and skips just that field, and a null obj
	 * leaves jsonObject untouched.
	 */
	private <T> void getJsonObjectByBean(T obj ,JsonObject jsonObject) {
		if(obj!=null){
			Field[] fields = obj.getClass().getDeclaredFields();
			for(Field field:fields){
				field.setAccessible(true);
			    Class<?> fieldClz =  field.getType();
			    try {
			    	   String name = field.getName();
			    	   if(int.class.equals(fieldClz)||Integer.class.equals(fieldClz)){
			    		    Integer value = field.getInt(obj);
			    		    jsonObject.addProperty(name, value);
			    		    
			    	   }else if(String.class.equals(fieldClz)){
			    		     String value =(String) field.get(obj);	
			    		     jsonObject.addProperty(name, value);
			    		    
			    	   }else if(boolean.class.equals(fieldClz)||Boolean.class.equals(fieldClz)){
			    		    Boolean value = field.getBoolean(obj);
			    		    jsonObject.addProperty(name, value);
			    		    
			    	   }
			    	   
				} catch (IllegalArgumentException e) {
					Log.e(TAG, "getJsonObjectByBean.error",e);
				} catch (IllegalAccessException e) {
					Log.e(TAG, "getJsonObjectByBean.error",e);
				}
			}
		}
		
	}
	
	@Override
	public boolean cleanAllChatMessage(List<String> dirs) {
		// A null or empty list counts as success; the first exception stops the loop, leaving
		// later directories, and returns false.
		boolean bl =true;
		if(dirs==null||dirs.size()==0){
			return bl;
		}
	  try {
		for(String dir:dirs){
			File folder = new File(dir);
			clearDirectory(folder);
		}  
	   } catch (Exception e) {
        Log.e(TAG, "cleanAllChatMessage failed...", e);
        bl = false;
        }
	  return bl;
 
	}
	/**
	 * Depth-first: files are deleted, subfolders are emptied, then the folder itself is removed; a
	 * missing folder is ignored and delete results are not checked.
	 */
	private void clearDirectory(File folder) {
		//如果文件夹存在
		if(folder.exists()){
			Log.e(TAG, "The dir not exist -->>dir:"+folder.getName());
			File[] files =  folder.listFiles();
			for(File file:files){
				 if(file.isDirectory()){
					      clearDirectory(file);
				 }else if(file.isFile()){
					      file.delete();
				 }
			}
		    folder.delete();
		}
	}
	@Override
	public void reSendMessage(String localMessageId,final OnFinishSavingListener finishListerner) {
	         // Trace: a first call with currLocalMessageId null sets COUNT to 0. Each failed
	         // attempt stores the id and recurses, raising COUNT to 1, 2, then 3, where it resets
	         // and returns, so one call makes at most three commit attempts. The id is not cleared
	         // on success, so a later resend of the same id continues the count.
	         boolean flag = TextUtils.equals(currLocalMessageId, localMessageId);	
             flag = currLocalMessageId!=null&&flag;
		     if(flag){
		    	    COUNT++;
		     }else{
		    	    COUNT=0;
		     }
	         if(COUNT==3){
	        	    COUNT=0;
	        		currLocalMessageId = null;
	        		return;
	         }
			if(TextUtils.isEmpty(localMessageId)){
				Log.e("reSendMessage", "localMessageId is empty");
				return;
			}
			CMChatObject chatObject = chatDao.getChatObjectByLocalId(localMessageId);
			if(chatObject==null){
				Log.e("reSendMessage", "the chatObject is null");
				return;
			}
			String receiveId = chatObject.getSenderReceiverId();
			//获取最大消息记录
			int maxMessageId = chatMessageRelationDao.getMaxMessageId(receiveId);
            //提交
			CMChatCommitResult commitResult = chatThriftRpc.commitChatMessage(maxMessageId,chatObject);
			// A null reply retries at once by recursion, with no delay.
			if(commitResult==null){
				currLocalMessageId = localMessageId;	
				reSendMessage(localMessageId,finishListerner);
			}else{
				if(commitResult.isSuccess()){
				    chatObject.setSendTime(commitResult.getSendTime());
				    chatObject.setServerUrl(commitResult.getBinaryUrl());
				    int maxId = commitResult.getMaxMessageId();
				    chatObject.setServerMessageId(maxId);
				    chatObject.setOptTime(DateTimeHelper.minus.fdt(new Date()));
				    chatObject.setMsgSuccessStatus(0);
				    chatDao.updateMessage(chatObject);
				    CMChatMessageMaxIdRelation relation =  new CMChatMessageMaxIdRelation();
				    relation.setMaxMessageId(maxId);
				    relation.setAnotherPhrCode(receiveId);
				    chatMessageRelationDao.insertOrUpdateMessageRelation(relation);
				    // The listener is called only here; when the attempts run out it is never
				    // called.
				    finishListerner.onFinishSaving();
				    
				}else{
					 // errCode 1 first pulls and stores newer messages for this partner, as
					 // onCommit does, then retries; any other failure retries straight away, and
					 // the message's status is not changed on failure.
					 if(commitResult.getErrCode()==1){
							Map<String, Integer> beginIdMap =  new HashMap<String, Integer>();
							int maxMsgId = chatMessageRelationDao.getMaxMessageId(chatObject.getSenderReceiverId());
						    beginIdMap.put(chatObject.getSenderReceiverId(), maxMsgId);
							Map<String, List<CMChatObject>> cmMapList = chatThriftRpc.getChatMessageList(beginIdMap,true);
							if(cmMapList!=null&&cmMapList.size()>0){
								//遍历
								for(Entry<String, List<CMChatObject>> entry:cmMapList.entrySet()){
									List<CMChatObject> cmChatList =  entry.getValue();
									Collections.sort(cmChatList, new CMChatObjectComparator());
									CMChatMessageMaxIdRelation relation =  new CMChatMessageMaxIdRelation();
									relation.setMaxMessageId(cmChatList.get(0).getServerMessageId());
									relation.setAnotherPhrCode(receiveId);
									chatMessageRelationDao.insertOrUpdateMessageRelation(relation);
									Collections.reverse(cmChatList);
									for (CMChatObject chatObj : cmChatList) {
										chatDao.insertMessage(chatObj);
									}
								}
							}
							//重新调用
					        currLocalMessageId = localMessageId;	
							reSendMessage(localMessageId,finishListerner);
					 }else{
							//重新调用
					        currLocalMessageId = localMessageId;	
							reSendMessage(localMessageId,finishListerner);
					 }
				    
				}
			}
			
			
			
	 
	}
 

	@Override
	public CMChatObject getChatObjectByLocalId(String localMessageId) {
		
		return   chatDao.getChatObjectByLocalId(localMessageId);
	}
	/**
	 * Static, so whichever value was set last is what every instance's onUpdate compares against.
	 */
	private static  String chatingOtherCode;
	public static String getChatingOtherCode() {
		return chatingOtherCode;
	}
	public static void setChatingOtherCode(String chatingOtherCode) {
		CMChatSupport.chatingOtherCode = chatingOtherCode;
	}
	@Override
	public synchronized void insertMessage(CMChatObject chatObject) {
		   // A send time supplied by the caller is kept, and otherwise both times are now. Every
		   // message inserted here gets level NORMAL, status -1, user type RECEIVER and category
		   // CHAT whatever it carried before.
		   String currTimeStr = DateTimeHelper.minus.fdt(new Date());
        if(TextUtils.isEmpty(chatObject.getSendTime())){
		   chatObject.setSendTime(currTimeStr);
        }
		chatObject.setOptTime(currTimeStr);
		chatObject.setMessageLevel(CMMessageLevel.NORMAL);	
		chatObject.setMsgSuccessStatus(-1);
		chatObject.setChatUserType(CMChatUserType.RECEIVER);
		chatObject.setCmMessageCategory(CMMessageCategory.CHAT);
		chatDao.insertMessage(chatObject);
   }
	@Override
	public void clearMessageNotSend() {
		chatDao.clearMessageNotSend();
		
	}
	
	
}
