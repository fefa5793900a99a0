/*
 * Stores chat messages and per-contact conversation summaries in the user-category SQLite
 * database, using the chat_message and last_chat_list tables and two list views. Writes go through
 * the inherited insertOrUpdate, update and delete helpers, keyed on local_messageId or send_id, or
 * through raw UPDATE statements stamped with the current time. Reads run a raw query and pass the
 * open cursor to assembleCMChatObject or getLastChatListByCursor, which resolve column indices
 * once and map each row to a result object. The calling method closes the cursor in a finally
 * block. Most methods catch failures, log them and return an empty list, null, zero or false
 * instead of throwing.
 */
package cyvofen.service.chat.persistence.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMChatQueryParams;
import cyvofen.service.chat.CMLastChatListObject;
import cyvofen.service.chat.CMLastChatQueryObject;
import cyvofen.service.chat.CMMessageCategory;
import cyvofen.service.chat.CMMessageFormat;
import cyvofen.service.chat.CMMessageLevel;
import cyvofen.service.chat.CMMessageType;
import cyvofen.service.chat.persistence.CMChatDAO;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.SQLiteWritableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncSQLiteSupport;

public class CMChatSqlite extends XKSyncSQLiteSupport implements CMChatDAO,
		CMChatSQL, CMLastChatListSQL {
	private static final String TAG = CMChatSqlite.class.getSimpleName();
	/**
	 * WHERE clause used by clearMessageNotSend. It matches only IMAGE and AUDIO rows whose
	 * msg_success_status is -1 or 1, so text messages are never removed by it.
	 */
	public static final String MESSAGE_NOT_SEND = "(message_type = 'IMAGE' or message_type = 'AUDIO') and (msg_success_status = -1 or msg_success_status = 1)";

	public CMChatSqlite() {
		// The USER category picks the database that every query in this class runs against.
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	@Override
	public void insertMessage(CMChatObject entity) {
		// local_messageId is the key column for the inherited upsert. The same column identifies a
		// row in updateMessage, getChatObjectByLocalId and deleteTerminateMessage.
		this.insertOrUpdate(entity, "local_messageId");
	}

	@Override
	public void updateMessage(CMChatObject messageObj) {
		this.update(messageObj, "local_messageId");
	}

	@Override
	public List<CMChatObject> getLocalSaveMessages() {
		List<CMChatObject> lists = new ArrayList<CMChatObject>();
		Cursor cursor = null;
		SQLiteReadableDatabase db = getReadableDatabase();
		try {
			// Selects rows that still have no server id (0) and a success status of -1, newest
			// opt_time first.
			cursor = db.rawQuery("SELECT * FROM chat_message WHERE server_messageId=0 and msg_success_status=-1 ORDER BY opt_time DESC", null);
			// If the query or the mapping throws, the empty list created above is returned
			// instead.
			lists = this.assembleCMChatObject(cursor);
		} catch (Exception e) {

			Log.e(TAG, "getLocalSaveMessages.error", e);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return lists;
	}

	@Override
	public void updateMessage(String... params) {
		Log.i(TAG, " update chat_message set server_messageId =?,remote_url = ?,send_time = ? where local_messageId = ?");
	}

	/**
	 * Null or empty text maps to null. Any other value must exactly match a constant name, or
	 * valueOf throws IllegalArgumentException; that ends the whole mapping, and the calling query
	 * returns its default result.
	 */
	private CMMessageFormat getMessageFormat(String value) {
		CMMessageFormat format = null;
		if (!TextUtils.isEmpty(value)) {
			format = CMMessageFormat.valueOf(value);

		}
		return format;
	}

	private CMMessageType getMessageType(String value) {
		CMMessageType type = null;
		if (!TextUtils.isEmpty(value)) {
			type = CMMessageType.valueOf(value);

		}
		return type;
	}
	
	private CMMessageCategory getMessageCategory(String value) {
		CMMessageCategory type = null;
		if (!TextUtils.isEmpty(value)) {
			type = CMMessageCategory.valueOf(value);

		}
		return type;
	}

	@Override
	public void saveLastChatList(List<CMLastChatListObject> chatListObjs) {
		// A null or empty list is logged and ignored, so nothing is written.
		if (chatListObjs == null || chatListObjs.size() == 0) {
			Log.e(TAG, "saveLastChatList the chatListObjs is empty retun....");
			return;
		} else {
			for (CMLastChatListObject cmLastChatListObject : chatListObjs) {
				// Each summary is upserted by send_id, which keeps one last_chat_list row per
				// conversation partner.
				this.insertOrUpdate(cmLastChatListObject, "send_id");
			}
		}
	}

	@Override
	public List<CMLastChatQueryObject> getCMLastChatList() {
		List<CMLastChatQueryObject> lastChatList = new ArrayList<CMLastChatQueryObject>();
		// 获取需要查询的字段
		int msgContentCloumnIndex = -1;
		int msgTypeClounmIndex = -1;
		int msgSuccStatusCloumnIndex = -1;
		int unReadNumCloumnIndex = -1;
		int maxMsgIdCloumnIndex = -1;
		int updateTimeCloumnIndex = -1;
		// 用户存储查询返回的字段信息
		String messageContent;
		String messageType;
		int msgSuccessStatus;
		int unReadNumber;
		int maxMessageId;
		String updateTime;
		Cursor cursor = null;
		SQLiteReadableDatabase database = getReadableDatabase();
		try {
			// Inner join on server_messageId = max_messageid: each summary is paired with the
			// message holding its latest server id. A summary with no matching message row is left
			// out of the result.
			cursor = database
					.rawQuery(
							"SELECT t1.message_content,t1.message_type,t1.msg_success_status,t2.unread_number,t2.max_messageid,t2.update_time FROM chat_message t1,last_chat_list t2 WHERE t1.server_messageId=t2.max_messageid",
							new String[] {});
			// Column positions are resolved once before the loop rather than per row.
			msgContentCloumnIndex = cursor.getColumnIndex("message_content");
			msgTypeClounmIndex = cursor.getColumnIndex("message_type");
			msgSuccStatusCloumnIndex = cursor.getColumnIndex("msg_success_status");
			unReadNumCloumnIndex = cursor.getColumnIndex("unread_number");
			maxMsgIdCloumnIndex = cursor.getColumnIndex("max_messageid");
			updateTimeCloumnIndex = cursor.getColumnIndex("update_time");
			while (cursor.moveToNext()) {
				messageContent = cursor.getString(msgContentCloumnIndex);
				messageType = cursor.getString(msgTypeClounmIndex);
				msgSuccessStatus = cursor.getInt(msgSuccStatusCloumnIndex);
				unReadNumber = cursor.getInt(unReadNumCloumnIndex);
				maxMessageId = cursor.getInt(maxMsgIdCloumnIndex);
				updateTime = cursor.getString(updateTimeCloumnIndex);
				
				// 组装返回对象
				CMLastChatQueryObject lastChat = new CMLastChatQueryObject();
				lastChat.setLastContent(messageContent);
				lastChat.setMessageSuccessStatus(msgSuccessStatus);
				lastChat.setUnreadNumber(unReadNumber);
				lastChat.setMaxMessageId(maxMessageId);
				lastChat.setUpdateTime(updateTime);
				// An empty type leaves messageType unset. An unknown name throws and leaves the
				// loop, so the list returned holds only the rows added before the failing one.
				if (!TextUtils.isEmpty(messageType)) {
					lastChat.setMessageType(CMMessageType.valueOf(messageType));
				}
				lastChatList.add(lastChat);
			}
		} catch (Exception e) {
			Log.e(TAG, "getCMLastChatList.error",e);
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return lastChatList;
	}

	@Override
	public void updateMessageReadStatus(String anothPhrCode,int minMessageId,
			int maxMessageId) {	
		if(TextUtils.isEmpty(anothPhrCode))
		{
			Log.e(TAG,"updateMessageReadStatus params sendId is Empty");
			return;
		}		
		// One timestamp string is bound to both opt_time and read_time, so the two columns match
		// for every row this call touches.
		String updateTime=DateTimeHelper.minus.fdt(new Date());
		// BETWEEN includes both ends. For example, min 5 and max 8 mark ids 5, 6, 7 and 8 as read;
		// if min is greater than max, no row matches.
		String SQL="UPDATE chat_message SET message_status =1,opt_time = ?,read_time=? WHERE sender_receiver_id = ? and server_messageId between ? and ?";
		SQLiteWritableDatabase database=this.getWritableDatabase();
		try {
			database.execSQL(SQL, new Object[]{updateTime,updateTime,anothPhrCode,minMessageId,maxMessageId});
		} catch (SQLException e) {
			Log.e(TAG, "updateMessageReadStatus.error-->>params:minMessageId=,sendId="+anothPhrCode,e);
		}
	}

	@Override
	public void updateMessageReadDetailStatus(int serverMessageId, String sendId) {
		// Rejects a non-positive server id or an empty sender id before any database work.
		if(serverMessageId<=0||TextUtils.isEmpty(sendId))
		{
			Log.e(TAG, "updateMediaReadStatus the params serverMessageId<=0 or sendId isEmpty");
			return;
		}
		String updateTime=DateTimeHelper.minus.fdt(new Date());
		// Rows are matched by server id and partner, so a message that has no server id yet cannot
		// be marked as media-read here.
		String SQL="UPDATE chat_message SET media_read_status =1,opt_time = ?,media_read_time = ? WHERE server_messageId = ? AND sender_receiver_id = ? ";
		try {
			SQLiteWritableDatabase db=this.getWritableDatabase();
			db.execSQL(SQL, new Object[]{updateTime,updateTime,serverMessageId, sendId});
		} catch (SQLException e) {
			Log.e(TAG, "updateMessageReadDetailStatus.error---->>params:serverMessageId="+serverMessageId+",sendId="+sendId,e);
		}
	}

	@Override
	public List<CMChatObject> getUnreadChatMessage(String... DoctorIdArray) {
		String SQL="";
		String[] args=null;
		// With one or more ids, the query is restricted to those partners; otherwise it covers
		// every partner.
		if(DoctorIdArray!=null&&DoctorIdArray.length!=0)
		{
			// one bound placeholder per id
			String str="";
			// Loops length-1 times to add "?," and then appends a final "?". For 3 ids this gives
			// "?,?,?", one placeholder per bound value.
			int MAX=DoctorIdArray.length-1;
			for (int i = 0; i < MAX; i++) {
				str=str+"?,";
			}
			str+="?";
			// The id array itself becomes the bind arguments, in the same order as the
			// placeholders.
			args=DoctorIdArray;
			// message_status = 0 selects unread rows. Rows whose chat_user_type is the RECEIVER
			// constant name are excluded, and that name is written into the SQL as a literal.
			SQL="SELECT * FROM chat_message WHERE message_status = 0 AND chat_user_type != '"+
					CMChatObject.CMChatUserType.RECEIVER.name()+"' AND sender_receiver_id in ("+str+
					")";
		}else {
			// Same filter with no partner restriction; args stays null because there are no
			// placeholders.
			SQL="SELECT * FROM chat_message WHERE message_status = 0 AND chat_user_type != '"+
					CMChatObject.CMChatUserType.RECEIVER.name()+"'";
		}
		List<CMChatObject> lists = new ArrayList<CMChatObject>();
		Cursor cursor = null;
		SQLiteReadableDatabase db = getReadableDatabase();
		try {
			cursor = db.rawQuery(SQL, args);
			lists = this.assembleCMChatObject(cursor);
		} catch (Exception e) {

			Log.e(TAG, "getLocalSaveMessages.error", e);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return lists;
	}
	
	/**
	 * Maps every remaining row of the cursor into a CMChatObject. The cursor is not closed here;
	 * the caller owns it and closes it.
	 */
	private List<CMChatObject> assembleCMChatObject(Cursor cursor)
	{
		List<CMChatObject> UnreadMessageList = new ArrayList<CMChatObject>();
		CMChatObject chatObj = null;
		
		int senderReceiverCloumnIndex = -1;
		int chatUserTypeCloumnIndex = -1;
		int localMessageIdCloumnIndex = -1;
		int messageContentCloumnIndex = -1;
		int msgFormatCloumnIndex = -1;
		int msgTypeCloumnIndex = -1;
		int mdeiaDuClounmIndex = -1;
		int msgStatusClounmIndex = -1;
		int msgReadStatusCloumnIndex = -1;
		int msgSuccStatusCloumnIndex = -1;
		int msgDeleStatusCloumnIndex = -1;
		int sendTimeCloumnIndex = -1;
		int receiveTimeCloumnIndex = -1;
		int readTimeCloumnIndex = -1;
		int mediaReadTimeCloumnIndex = -1;
		int msgLevelCloumnIndex = -1;
		int serverUrlIndex=-1;
		int serverIdIndex=-1;
		int localUrlIndex=-1;
		int messageCategoryIndex=-1;
		int optTimeIndex=-1;
		// 以下为对象的属性
		String senderReceiverId;
		String chatUserType;
		String localMessageId;
		String messageContent;
		String msgFormat;
		String msgType;
		int mediaDuration;
		int messageStatus;
		int mediaReadStatus;
		int msgSuccessStatus;
		int msgDeletedStatus;
		String sendTime;
		String receiveTime;
		String readTime;
		String mediaReadTime;
		String messageLevel;
		String serverUrl;
		int serverMsgId;
		String localUrl;
		String messageCategory;
		String optTime;
		
		// Looked up once per cursor; getColumnIndex returns -1 for a column the query did not
		// select.
		senderReceiverCloumnIndex = cursor.getColumnIndex("sender_receiver_id");
		chatUserTypeCloumnIndex =cursor.getColumnIndex("chat_user_type");
		localMessageIdCloumnIndex = cursor.getColumnIndex("local_messageId");
		messageContentCloumnIndex = cursor.getColumnIndex("message_content");
		msgFormatCloumnIndex = cursor.getColumnIndex("message_format");
		msgTypeCloumnIndex = cursor.getColumnIndex("message_type");
		mdeiaDuClounmIndex = cursor.getColumnIndex("media_duration");
		msgStatusClounmIndex = cursor.getColumnIndex("message_status");
		msgReadStatusCloumnIndex = cursor.getColumnIndex("media_read_status");
		msgSuccStatusCloumnIndex = cursor.getColumnIndex("msg_success_status");
		msgDeleStatusCloumnIndex = cursor.getColumnIndex("msg_deleted_status");
		sendTimeCloumnIndex = cursor.getColumnIndex("send_time");
		receiveTimeCloumnIndex = cursor.getColumnIndex("receive_time");
		readTimeCloumnIndex = cursor.getColumnIndex("read_time");
		mediaReadTimeCloumnIndex = cursor.getColumnIndex("media_read_time");
		msgLevelCloumnIndex = cursor.getColumnIndex("message_level");
		serverUrlIndex=cursor.getColumnIndex("remote_url");
		serverIdIndex = cursor.getColumnIndex("server_messageId");
		localUrlIndex = cursor.getColumnIndex("local_url");
		messageCategoryIndex = cursor.getColumnIndex("message_category");
		optTimeIndex = cursor.getColumnIndex("opt_time");
		while (cursor.moveToNext()) {
			senderReceiverId = cursor.getString(senderReceiverCloumnIndex);
			chatUserType = cursor.getString(chatUserTypeCloumnIndex);
			localMessageId = cursor.getString(localMessageIdCloumnIndex);
			messageContent = cursor.getString(messageContentCloumnIndex);
			msgFormat = cursor.getString(msgFormatCloumnIndex);
			msgType = cursor.getString(msgTypeCloumnIndex);
			mediaDuration = cursor.getInt(mdeiaDuClounmIndex);
			messageStatus = cursor.getInt(msgStatusClounmIndex);
			mediaReadStatus = cursor.getInt(msgReadStatusCloumnIndex);
			msgSuccessStatus = cursor.getInt(msgSuccStatusCloumnIndex);
			msgDeletedStatus = cursor.getInt(msgDeleStatusCloumnIndex);
			sendTime = cursor.getString(sendTimeCloumnIndex);
			receiveTime = cursor.getString(receiveTimeCloumnIndex);
			readTime = cursor.getString(readTimeCloumnIndex);
			mediaReadTime = cursor.getString(mediaReadTimeCloumnIndex);
			messageLevel = cursor.getString(msgLevelCloumnIndex);
			serverUrl=cursor.getString(serverUrlIndex);
			serverMsgId=cursor.getInt(serverIdIndex);
			localUrl = cursor.getString(localUrlIndex);
			messageCategory = cursor.getString(messageCategoryIndex);
			optTime = cursor.getString(optTimeIndex);
			// A new object is built per row, so list entries never share state.
			chatObj=new CMChatObject();
			chatObj.setSenderReceiverId(senderReceiverId);
			// chat_user_type and message_level go straight to valueOf with no empty check. A null
			// value throws NullPointerException and an unknown name throws
			// IllegalArgumentException; either one aborts the whole list.
			chatObj.setChatUserType(CMChatObject.CMChatUserType.valueOf(chatUserType));
			chatObj.setLocalMessageId(localMessageId);
			chatObj.setMessageContent(messageContent);
			// Format, type and category go through the helpers above, so an empty column becomes
			// null instead of an exception.
			chatObj.setMessageFormat(this.getMessageFormat(msgFormat));
			chatObj.setMessageType(this.getMessageType(msgType));
			chatObj.setMediaDuration(mediaDuration);
			chatObj.setMessageStatus(messageStatus);
			chatObj.setMediaReadStatus(mediaReadStatus);
			chatObj.setMsgSuccessStatus(msgSuccessStatus);
			chatObj.setMsgDeletedStatus(msgDeletedStatus);
			chatObj.setSendTime(sendTime);
			chatObj.setReceiveTime(receiveTime);
			chatObj.setReadTime(readTime);
			chatObj.setMediaReadTime(mediaReadTime);
			chatObj.setMessageLevel(CMMessageLevel.valueOf(messageLevel));
			chatObj.setServerUrl(serverUrl);
			chatObj.setServerMessageId(serverMsgId);
			chatObj.setLocalUrl(localUrl);
			chatObj.setCmMessageCategory(getMessageCategory(messageCategory));
			chatObj.setOptTime(optTime);
			UnreadMessageList.add(chatObj);		
		}
		return UnreadMessageList;
	}
	
	//根据查询起始索引和查询页数，取得一组聊天记录数据
	@Override
	public List<CMChatObject> getPastMessageRecords(CMChatQueryParams queryParams) {
		int pageIndex=queryParams.getPageIndex();
		int pageSize=queryParams.getPageSize();
		List<CMChatObject> objs=null;
		String anothrPhrcode=queryParams.getAnotherPhrCode();
		// A negative offset, a non-positive size or an empty partner code returns null rather than
		// an empty list.
		if(pageIndex<0||pageSize<=0||TextUtils.isEmpty(anothrPhrcode))
		{
			Log.e(TAG, "getPastMessageRecords queryParams is invalid "+"\n"+"queryParams:"+queryParams.toString());
			return objs;
		}
		// SQLite reads "LIMIT a, b" as offset a and count b, so pageIndex is a row offset, not a
		// page number. For example, pageIndex 20 with pageSize 10 returns rows 21 to 30 of the
		// newest-first order.
		String SQL="SELECT * FROM chat_message WHERE sender_receiver_id = ?  ORDER BY send_time DESC "+
				"LIMIT ?, ?";
		objs=new ArrayList<CMChatObject>();
		Cursor cursor=null;
		try {
			SQLiteReadableDatabase db=this.getReadableDatabase();
			String[] params=new String[]{anothrPhrcode,String.valueOf(pageIndex),String.valueOf(pageSize)};
			cursor=db.rawQuery(SQL, params);
			objs=this.assembleCMChatObject(cursor);
		} catch (Exception e) {
			Log.e(TAG, "getPastMessageRecords.error",e);
		}finally{
			if (cursor!=null) {
				cursor.close();
			}
		}
		return objs;
	}

	@Override
	public List<CMChatObject> getIncludeUnReadRecords(CMChatQueryParams queryParams) {
		String anotherPhrCode=queryParams.getAnotherPhrCode();
		List<CMChatObject> objs = null;
		// An empty partner code returns null before the unread count is taken.
		if(TextUtils.isEmpty(anotherPhrCode))
		{
			Log.e(TAG, "getIncludeUnReadRecords the params is invalid ,AnotherPhrCode is empty");
			return objs;
		}
		// Never less than 10, so at least the ten newest messages are loaded even when few or none
		// are unread.
		int unreadCount=getUnreadMessageCount(anotherPhrCode);
		objs=new ArrayList<CMChatObject>();	
		Cursor cursor=null;
		try {
			
			SQLiteReadableDatabase  db=this.getReadableDatabase();
			String[] params=new String[]{anotherPhrCode,String.valueOf(unreadCount)};
			// Loads the newest unreadCount messages for the partner. With 3 unread this is 10
			// rows; with 25 unread it is 25 rows.
			cursor=db.rawQuery("select * from chat_message t where t.sender_receiver_id = ? order by t.send_time DESC limit 0,?", params);
			 objs=assembleCMChatObject(cursor);
		} catch (Exception e) {
			Log.e(TAG, "getIncludeUnReadRecords.error -->>params is queryParams:"+queryParams.toString(), e);
		}finally{
			if (cursor!=null) {
				cursor.close();
			}
		}
		return objs;
	}

	/**
	 * 获取未读的消息的条数(不足10条时按10条计)
	 * */
	private int getUnreadMessageCount(String anotherPhrCode) {
		Cursor cursor=null;
		// Starts at 10, which is also the value returned when the count query fails.
		int unreadCount=10;
		try {
			SQLiteReadableDatabase db=this.getReadableDatabase();
			// count(0) yields exactly one row, so the loop runs once. The count covers every
			// unread row for the partner, whatever its chat_user_type.
			cursor=db.rawQuery("select count(0) as unreadnum from chat_message where message_status =0 and sender_receiver_id = ?", new String[]{anotherPhrCode});
			while(cursor.moveToNext())
			{
				unreadCount=cursor.getInt(cursor.getColumnIndex("unreadnum"));
			}
			// Raises small counts to the floor: 4 becomes 10, 10 stays 10 and 11 stays 11.
			if(unreadCount<=10)
			{
				unreadCount=10;
			}
		} catch (Exception e) {
			Log.e(TAG, "getIncludeUnReadRecords.error -->>params is anotherPhrCode:"+anotherPhrCode, e);
		}finally{
			if (cursor!=null) {
				cursor.close();
			}
		}
		return unreadCount;
	}

	@Override
	public int getMinMessageId(String anotherPhrCode) {
		if(TextUtils.isEmpty(anotherPhrCode))
		{
			Log.e(TAG, "getMinMessageId the param anotherPhrCode is empty");
		}
		// 0 is returned when the query fails or produces no row.
		int minMsgId=0;
		Cursor cursor=null;
		try {
			SQLiteReadableDatabase db=this.getReadableDatabase();
			// Takes the smallest server id among this partner's rows whose msg_success_status is
			// 0.
			String SQL=" SELECT MIN(server_messageId) AS minMessageId FROM chat_message WHERE sender_receiver_id = ? and msg_success_status =0";
			cursor=db.rawQuery(SQL, new String[]{anotherPhrCode});
			while (cursor.moveToNext()) {
				minMsgId=cursor.getInt(cursor.getColumnIndex("minMessageId"));
			}
		} catch (Exception e) {
			Log.e(TAG, "getMinMessageId.error-->>param;anotherPhrCode="+anotherPhrCode, e);
		}finally{
			if (cursor!=null) {
				cursor.close();
			}
		}
		return minMsgId;
	}
	
	/**
	 * 获取所有咨询会话列表记录
	 */
	@Override
	public List<CMLastChatQueryObject> getConsultLastChatList(int pageIndex, int pageSize) {
		Cursor cursor = null;
		List<CMLastChatQueryObject> lastChatList = null;
		try {
			SQLiteReadableDatabase db = getReadableDatabase();
			// As in getPastMessageRecords, pageIndex is bound as the row offset. Summaries are
			// ordered newest update_time first.
			cursor = db.rawQuery("SELECT * FROM consult_last_chat_view order by update_time desc LIMIT ?,? ",new String[]{String.valueOf(pageIndex),String.valueOf(pageSize)});
			// true selects the consultant-specific columns. If the query throws, lastChatList
			// stays null and null is returned.
			lastChatList = getLastChatListByCursor(cursor,true);
		} catch (Exception e) {
			Log.e(TAG, "getConsultLastChatList.error", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
        }
		return lastChatList;
	}
	
	/**
	 * 获取所有患者会话列表记录
	 */
	@Override
	public List<CMLastChatQueryObject> getPatientLastChatList() {
		Cursor cursor = null;
		List<CMLastChatQueryObject> lastChatList = null;
		try {
			SQLiteReadableDatabase db = getReadableDatabase();
			// No paging: every patient summary is returned, newest first. null is returned on
			// failure.
			cursor = db.rawQuery("SELECT * FROM patient_last_chat_view order by update_time desc",null);
			lastChatList = getLastChatListByCursor(cursor,false);
		} catch (Exception e) {
			Log.e(TAG, "getPatientLastChatList.error", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
        }
		return lastChatList;
	}
	
	/**
	 * Maps rows from either list view into summary objects. Shared columns are always read, and
	 * the name column depends on isConsultant: doctorName for consultants, patientName otherwise.
	 */
	List<CMLastChatQueryObject> getLastChatListByCursor(Cursor cursor,boolean isConsultant) {
		// 获取需要查询的字段
		List<CMLastChatQueryObject> lastChatList = new ArrayList<CMLastChatQueryObject>();
		int messageContent = cursor.getColumnIndex("message_content");
		int messageType = cursor.getColumnIndex("message_type");
		int msgSuccessStatus = cursor.getColumnIndex("msg_success_status");
		int unreadNumber = cursor.getColumnIndex("unread_number");
		int maxMessageId = cursor.getColumnIndex("max_messageid");
		int updateTime = cursor.getColumnIndex("update_time");
		int senderId = cursor.getColumnIndex("send_id");
		int optTime = cursor.getColumnIndex("opt_time");
		// 咨询师或患者的会话列表界面需要显示不同的字段，故按需设置
		int anotherName = -1;
		int consultType = -1;
		int sex = -1;
		if(isConsultant){
			anotherName = cursor.getColumnIndex("doctorName");

			consultType = cursor.getColumnIndex("caregiverType");
			sex = cursor.getColumnIndex("sex");
		}else{
			anotherName = cursor.getColumnIndex("patientName");
		}
		int figureUrl = cursor.getColumnIndex("figureUrl");
		while (cursor.moveToNext()) {
			String msgContent = cursor.getString(messageContent);
			String msgType = cursor.getString(messageType);
			int messageStatus = cursor.getInt(msgSuccessStatus);
			int maxMsgId = cursor.getInt(maxMessageId);
			int unReadCount = cursor.getInt(unreadNumber);
			String upTime = cursor.getString(updateTime);
			String anoName = cursor.getString(anotherName);
			String figUrl = cursor.getString(figureUrl);
			String sendId = cursor.getString(senderId);
			String optTimeStr = cursor.getString(optTime);
			// 组装返回对象
			CMLastChatQueryObject obj = new CMLastChatQueryObject();
			if(isConsultant){
				// Type and sex are read only in the consultant branch, the only branch that
				// resolved their indices.
				obj.setConsultantType(cursor.getString(consultType));
				obj.setSex(cursor.getString(sex));
			}
			obj.setFigureUrl(figUrl);
			obj.setLastContent(msgContent);
			obj.setMaxMessageId(maxMsgId);
			obj.setMessageSuccessStatus(messageStatus);
			// An empty message_type leaves the type unset; an unknown name throws out of the loop,
			// and the caller returns null.
			if (!TextUtils.isEmpty(msgType)) {
				obj.setMessageType(CMMessageType.valueOf(msgType));
			}
			obj.setUnreadNumber(unReadCount);
			obj.setUpdateTime(upTime);
			obj.setPersonName(anoName);
			obj.setSendId(sendId);
			obj.setOptTime(optTimeStr);
			lastChatList.add(obj);
		}
		return lastChatList;
	}
	
	@Override
    public boolean deleteAllChatMessage(){
		int result = -1;
		boolean deleteSuccess = false;
        try {
        	// A null where clause removes every chat_message row. last_chat_list is not touched.
        	result = this.delete("chat_message", null);
        } catch (Exception e) {
            Log.e(TAG, "deleteAllChatMessage.error", e);
        }
        // result starts at -1, so only a call that returned normally sets success. A result of 0
        // (an already empty table) still reports true.
        if(result > -1){
        	deleteSuccess = true;
        }
        return deleteSuccess;
    }
	
	@Override
	public void updateChatUnReadCount(String sendId) {
		// Clears only the summary counter. The message rows' message_status is set separately by
		// updateMessageReadStatus.
		String SQL=" UPDATE last_chat_list SET unread_number =0 WHERE send_id = ?";
		try {
			SQLiteWritableDatabase db=this.getWritableDatabase();
			db.execSQL(SQL, new Object[]{sendId});
		} catch (SQLException e) {
			Log.e(TAG, "updateMessageReadDetailStatus.error---->>params:sendId="+sendId+",sendId="+sendId,e);
		}		
	}

	@Override
	public CMChatObject getChatObjectByLocalId(String localMessageId) {
		List<CMChatObject> lists = new ArrayList<CMChatObject>();
		Cursor cursor = null;
		SQLiteReadableDatabase db = getReadableDatabase();
		try {
			cursor = db.rawQuery("SELECT * FROM chat_message WHERE local_messageId=?", new String[]{localMessageId});
			lists = this.assembleCMChatObject(cursor);
		} catch (Exception e) {
			Log.e(TAG, "getLocalSaveMessages.error", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Returns the first matching row, or null when nothing matches or the query failed.
		return lists!=null&&lists.size()>0?lists.get(0):null;
	}

	@Override
	public int getLastChatUnreadCount(int userRole) {
		int unreadCount=0;
		String SQL="";
		// Role 1 sums unread counts for partners found in XKConsultantTable, role 2 for those in
		// patient_information. Any other role skips the query and returns 0.
		switch (userRole) {
		case 1:
			// unread_number > 0 and the join keep only summaries that have unread messages and a
			// matching partner record.
			SQL="select sum (unread_number) as unread_number from last_chat_list l,XKConsultantTable c where l.unread_number > 0 and l.send_id=c.doctorId";
			break;
		case 2:
			SQL="select sum (unread_number) as unread_number from last_chat_list l,patient_information p  where l.unread_number > 0 and l.send_id=p.patientId";
			break;
		default:
			break;
		}
		if(!TextUtils.isEmpty(SQL))
		{
			Cursor cursor=null;
			try {
				SQLiteReadableDatabase db=this.getReadableDatabase();
				cursor=db.rawQuery(SQL, new String[]{});
				while (cursor.moveToNext()) {
					unreadCount=cursor.getInt(cursor.getColumnIndex("unread_number"));
				}
			} catch (Exception e) {
				Log.e(TAG, "getConsultLastChatList.error", e);
			}finally{
				if (cursor!=null) {
					cursor.close();
				}
			}
		}		
		return unreadCount;
	}

	@Override
	public CMChatObject getLastLocalMessage(String anothPhrcode) {
		List<CMChatObject> lists;
		CMChatObject chatObject=null;
		if(TextUtils.isEmpty(anothPhrcode))
		{
			Log.e(TAG, "getLastLocalMessage anothPhrcode is empty");
			return chatObject;
		}
		// Newest message by send_time; "limit 0,1" returns at most one row.
		String SQL=" select * from chat_message where sender_receiver_id=?  order by send_time desc limit 0,1";
		Cursor cursor=null;
		try {
			SQLiteReadableDatabase db=this.getReadableDatabase();
			cursor=db.rawQuery(SQL, new String[]{anothPhrcode});
			lists=this.assembleCMChatObject(cursor);	
			// chatObject stays null when the partner has no messages or the query fails.
			if ((lists!=null)&&(lists.size()>0)) {
				chatObject=lists.get(0);
			}
		} catch (Exception e) {
		}finally{
			if (cursor!=null) {
				cursor.close();
			}
		}
		Log.e("CMChatSqlite", "getLastLocalMessage");
		return chatObject;
	}

	@Override
	public boolean deleteTerminateMessage(String localMessageId) {
		boolean success=false;
		int result=-1;
		// An empty id returns false without touching the database.
		if(TextUtils.isEmpty(localMessageId))
		{
			Log.e(TAG, "deleteTerminateMessage the localMessageId is empty");
			return success;
		}
		try {
			// Removes only the row with this local id. As in deleteAllChatMessage, any result of
			// zero or more counts as success, including when no row matched.
			result=this.delete("chat_message", "local_messageId = ?", localMessageId);
		} catch (Exception e) {
			Log.e(TAG, "deleteTerminateMessage.error",e);
		}
		if (result>-1) {
			success=true;	
		}
		return success;
	}
	
	@Override
	public void clearMessageNotSend() {
		try {
			// No bind arguments are needed because MESSAGE_NOT_SEND holds only literal values. The
			// delete result is ignored.
			this.delete("chat_message", MESSAGE_NOT_SEND);
		} catch (Exception e) {
			Log.e(TAG, "clearMessageNotSend",e);
		}
	}
}
