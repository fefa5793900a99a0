/*
 * Turns push broadcasts into data refreshes and status-bar notifications. onReceive injects
 * services, then offers the payload to the versioned protocol handler and falls back to the legacy
 * JSON body, whose message type picks a background job: a prescription refresh, a chat unread
 * scan, or a feed refresh. The chat path shares the senderId, chatList, title, content and icon
 * fields: loadChatList fills them, simpleMessage or the multi-sender branch sets the text, and
 * changePage posts the notification. NOTIFICATION_MAP, the cached NotificationManager and the
 * injected services are static and shared across receiver instances.
 */
package cyvofen.cdpm.patient.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.notification.NotificationUtilManager;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.DoctorListFragement;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.consultation.XKAppChatWithKangActivity;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.cdpm.patient.feed.FeedActivity;
import cyvofen.cdpm.patient.feed.FeedFragment;
import cyvofen.frame.Log;
import cyvofen.frame.ObjectMapperFactory;
import cyvofen.frame.ServiceInject;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.chat.CMChatService;
import cyvofen.service.chat.CMLastChatQueryObject;
import cyvofen.service.chat.CMSessionService;
import cyvofen.service.chat.support.CMChatSupport;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.feed.FMFeedService;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.report.ReportService;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.setting.support.XKSettingSupport;

@SuppressLint("InlinedApi")
public class XKCPSReceiver extends BroadcastReceiver {

	/**
	 * Action of delete broadcasts whose NOTIFICATION_KEY extra names the NOTIFICATION_MAP entry to
	 * drop.
	 */
	private static final String DELETE_ACTION = "xkcps.cdpm.notification.delete";

	private static final String NOTIFICATION_KEY = "NOTIFICATION_KEY";

	/**
	 * Highest protocol version passed to PushProtocol.isComp; anything it rejects goes down the
	 * legacy path.
	 */
	private static final int MAX_VERSION = 1;

	public static final String XKCPS_ACTION = "xkhspmpatient.XKCPSReceiver";
	
	/**
	 * Value of the version-one "bizc" field that triggers the web-view notification in
	 * doHandlerVerOne.
	 */
	public static final String WOMEN_AND_CHILD_HEALTH = "chwc";

	/**
	 * Both callbacks are empty, so registering this listener on prescriptionService has no side
	 * effect in the code shown; it is also exposed through getPrescriptionUpdateListener.
	 */
	private static final XKSynchronizeService.UpdateListener PRESCRIPTION_UPDATE_LISTENER = new XKSynchronizeService.UpdateListener() {
		@ServiceInject
		private PHRPrescriptionService phrPrescriptionService;
		@ServiceInject
		private XKSettingService xkSettingService;

		@Override
		public void beforeUpdate() {
		}

		@Override
		public void afterUpdate(JsonObject response) {
		}
	};

	/**
	 * Attached to feedService only while handlePreVersion runs one FEED update, then removed.
	 */
	private static final XKSynchronizeService.UpdateListener FEED_UPDATE_LISTENER = new XKSynchronizeService.UpdateListener() {

		@Override
		public void beforeUpdate() {
		}

		@Override
		public void afterUpdate(JsonObject response) {
			// feedService is a static injected field, so it stays null until some receiver
			// instance has gone through XKApplication.initService.
			if(feedService != null) {
				int feedNotRead = 0;
				//未读取的消息 来自于消息服务
				feedNotRead = feedService.countFeedNotRead(null);
				// No notification is posted while FeedFragment.ACTIVATE is true, even when the
				// unread count is non-zero.
				if(feedNotRead != 0 && !FeedFragment.ACTIVATE) {
					if (settingService == null) {
						settingService = new XKSettingSupport();
					}

					// The reminder setting is checked first; when NOTIFICATION is disabled, only a
					// log line is written.
					if (!settingService.isEnabled(NotifyReminder.NOTIFICATION)) {
						Log.e("XKCPSReceiver", "showNotification 设置不弹出提醒");
					} 
					else 
					{
						//消息类型为 “消息”
						String detail = "您有" + feedNotRead + "个新通知";
						// 创建意图
						Context context = XKApplication.getInstance();
						// FLAG_ACTIVITY_CLEAR_TASK is added only from API 11, where the constant
						// first exists; the class-level InlinedApi suppression covers this.
						int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
						if (Build.VERSION.SDK_INT >= 11) {
							flags |= Intent.FLAG_ACTIVITY_CLEAR_TASK;
						}
						// MainActivity is given fragment key 1 and FeedActivity as the activity to
						// open next.
						Intent mIntent = new Intent(context, MainActivity.class);
						mIntent.setFlags(flags);
						mIntent.putExtra("jump_fragment_key", 1);
						mIntent.putExtra("KEY_START_ACTIVITY", FeedActivity.class);
						// 当意图行为
						PendingIntent kIntent = PendingIntent.getActivity(
								context, new Random().nextInt(), mIntent,
								PendingIntent.FLAG_UPDATE_CURRENT);
						// Built with the pre-builder Notification constructor and
						// setLatestEventInfo, and cancelled automatically when tapped.
						Notification n = new Notification(
								R.mipmap.ic_launcher, detail, System.currentTimeMillis());
						n.flags = Notification.FLAG_AUTO_CANCEL;
						n.defaults |= Notification.DEFAULT_VIBRATE;
						n.setLatestEventInfo(context, "通知", detail, kIntent);
						// The fixed FEED_NOTIFICATION_ID means each new feed notice replaces the
						// previous one instead of stacking.
						getNotificationManager().notify(FEED_NOTIFICATION_ID, n);
						// 设置通知已弹出
						settingService
						.notify(NotifyReminder.NOTIFICATION);
					}

				}else {
					Log.e("XKCPSReceiver", "feedNotRead == 0");
				}
			}

		}
	};

	private static final int FEED_NOTIFICATION_ID = 123456789;

	/**
	 * Tracks posted notifications by key; entries are removed by DELETE_ACTION broadcasts and
	 * clearNewPrescriptionNotification.
	 */
	private static Map<String, NotificationInfo> NOTIFICATION_MAP = new HashMap<String, NotificationInfo>();

	private static NotificationManager notificationManager;

	/**
	 * Lazily caches the system NotificationManager from the application context on first use.
	 */
	public static NotificationManager getNotificationManager() {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) XKappApplication
					.getInstance().getSystemService(
							Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Must run first, because every handler below uses injected service fields.
		XKApplication.initService(this);

		if (XKCPS_ACTION.equals(intent.getAction())) {
			// The contains check keeps the same listener from being added again on every push.
			boolean contains = prescriptionService
					.containsUpdateListener(PRESCRIPTION_UPDATE_LISTENER);
			if (!contains) {
				prescriptionService
						.addUpdateListener(PRESCRIPTION_UPDATE_LISTENER);
			}
			
			final String NOTIFICATION_BODY =intent.getStringExtra("NOTIFICATION_BODY");

            final String NOTIFICATION_SUMMARY = intent.getStringExtra("NOTIFICATION_SUMMARY");
			// A true return means a versioned handler fully handled the push. Because
			// doHandlerVerOne always returns false, handlePreVersion also runs for every push that
			// reaches it.
			if (!adapterNewPushProtocol(context, NOTIFICATION_BODY, NOTIFICATION_SUMMARY)) {
				handlePreVersion(context, intent, NOTIFICATION_BODY);
			}
			
		} else if (DELETE_ACTION.equals(intent.getAction())) {
			final String key = intent
					.getStringExtra(NOTIFICATION_KEY);

			// The notification itself is not cancelled here; only the bookkeeping entry is
			// dropped.
			NOTIFICATION_MAP.remove(key);
		}
	}

	/**
	 * Parses the legacy body with org.json. A null or unparsable body, or an unknown notice type,
	 * does nothing. Each branch starts its own thread, so the broadcast callback returns without
	 * waiting for network updates.
	 */
	private void handlePreVersion(final Context context, final Intent intent,final String json) {
		final NotificationBody body = buildBodyFromJson(json);
		if(body != null){
			XKCPSMessageType type = body.getMessageType();
			if (type != null) {
				switch (type) {
					// Refreshes prescriptions off the main thread; PRESCRIPTION_UPDATE_LISTENER is
					// already attached in onReceive.
					case NEW_PRESCRIPTION:
						new Thread() {
							public void run() {
								prescriptionService.update();
							}
						}.start();
					break;
					case IM_CHAT:
						// Stored in an instance field that loadChatList reads later on its worker
						// thread to find the sender's chat entry.
						senderId = body.getSenderId();
							NotificationUtilManager.addSendIdToSet(senderId);
						
						new Thread() {
							public void run() {
								loadChatList(context);
							};
						}.start();
						
						//是否需要更新报表
						Description des = body.getDescription();
						// description is null when the body lacks it or its new_report flag, so
						// the report refresh runs only for an explicit true.
						if(null != des && des.isNewReport()){
							new Thread() {
								public void run() {
									reportService.update();
									
									// After the report update, a broadcast with action
									// ACTION_REFRESH_REPORT_DATE goes out through the application
									// context.
									Intent i = new Intent("ACTION_REFRESH_REPORT_DATE");
									XKappApplication.getInstance().sendBroadcast(i);
								}
							}.start();
							
						}
						
					break;
					// The feed listener is added only for the duration of feedService.update(), so
					// the unread-count notification is considered once per FEED push;
					// prescriptions are refreshed in the same thread afterwards.
					case FEED:
						//消息类型为 “消息”
						new Thread(){
							public void run(){
								if(feedService != null) {
									if (!feedService.containsUpdateListener(FEED_UPDATE_LISTENER)) {
										feedService.addUpdateListener(FEED_UPDATE_LISTENER);
									}
									//更新消息列表
									feedService.update();
									
									//更新吃药列表
									prescriptionService.update();
									
									//更新一次后立即移除监听器
									feedService.removeUpdateListener(FEED_UPDATE_LISTENER);
									
									
								}
							}
						}.start();
					break;
					default:
					break;
				}
			}
		}

	}
	
	
	/**
	 * 点击通知弹出页面
	 * @param context
	 * @param title
	 * @param content
	 * @param mIntent
	 */
	public static void showActivityNotification(Context context, String title, String content, Intent mIntent){
		// Opens mIntent when tapped. A random request code keeps each PendingIntent distinct, so
		// FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier pending notification.
		// Like changePage, this passes 1 as the first ShowNotification argument.
		Bitmap icon=BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher);
	    PendingIntent pdingIntent = PendingIntent
				.getActivity(context, new Random().nextInt(),
						mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		XKappApplication.getNotificationUtilManager().ShowNotification(1, pdingIntent, icon, title, content);
	}
	
	
	/**
	 * Returns false for an empty message, a parse failure, a version that isComp rejects, or any
	 * version other than 1, which sends the caller to the legacy handler.
	 */
	private boolean adapterNewPushProtocol(Context context, String msg, String summary){
		boolean isOldProtocol = false;
		PushProtocol protocol = null;
		if(TextUtils.isEmpty(msg)){
			isOldProtocol = false;
		} else{
			
			try{
				protocol = ObjectMapperFactory.getBaseMapper().readValue(msg, PushProtocol.class);
			}catch(IOException e){
				Log.e("PushHandler", "解析推送协议时发生异常", e);
			}
			
			if(protocol != null && protocol.isComp(MAX_VERSION)){ //不兼容的协议按老协议处理
				try{
					int version = protocol.getVer();
					switch (version) {
					case 1:
						// The handler's result is passed straight back, despite the variable's
						// name.
						isOldProtocol = doHandlerVerOne(context, msg, summary);
						break;
					default:
						break;
					}
				}catch(IOException e){
					Log.e("PushHandler", "解析推送协议时发生异常", e);
					isOldProtocol = false;
				}
			} else{
				isOldProtocol = false;
			}
		}
		
		return isOldProtocol;
	}
	
	
	/**
	 * Reparses the same JSON as the version-one shape. Only the "chwc" business code posts a
	 * notification, built from the payload's msg field and the summary extra. The result is always
	 * false, so the caller still runs handlePreVersion.
	 */
	private boolean doHandlerVerOne(final Context context, String msg, final String summary) throws IOException{
		boolean canStopFetchMessage = false;
		final PushProtocolVerOne pushProtocolVerOne = ObjectMapperFactory.getBaseMapper().readValue(msg, PushProtocolVerOne.class);
		if(TextUtils.equals(WOMEN_AND_CHILD_HEALTH, pushProtocolVerOne.getBizc())){
			
			new Thread(){
				public void run() {
					Intent mainIntent = CommonWebViewActivity.getIntentForBackstage(context, pushProtocolVerOne.getMsg());
					mainIntent.putExtra("command_education_clearn_new", true);
					// MainActivity may not exist when the push arrives, so its first page is
					// refreshed only when there is a live instance.
					if(MainActivity.getInstance() != null){
						MainActivity.getInstance().refreshFirstPage();
					}
					
					showActivityNotification(context, "通知", summary, mainIntent);
				};
			}.start();
		}
		
		return canStopFetchMessage;
	}
	
	
	
	
	/**
	 * Plain holder for the legacy push fields; missing fields stay null.
	 */
	public static class NotificationBody {
		private String notice;
		private String sender_id;

		private Description description;

		public String getSenderId(){
			return sender_id; 
		}
		public void setSenderId(String senderId){
			this.sender_id = senderId;
		}
		

		public String getNotice() {
			return notice;
		}

		public void setNotice(String notice) {
			this.notice = notice;
		}

		public Description getDescription() {
			return description;
		}

		public void setDescription(Description description) {
			this.description = description;
		}
		
		/**
		 * notice is mapped through XKCPSMessageType.valueOfName; handlePreVersion ignores a null
		 * result.
		 */
		public XKCPSMessageType getMessageType(){
			return XKCPSMessageType.valueOfName(notice);
		}

	}

	/**
	 * Only a JSON syntax error rejects the whole body. The field setters below swallow their own
	 * missing-key errors, so a body without "notice" still yields a NotificationBody whose type is
	 * derived from a null notice.
	 */
	private NotificationBody buildBodyFromJson(final String json) {
		if (json == null) {
			return null;
		}
		try {
			final JSONObject jsonBody = new JSONObject(json);

				NotificationBody body = new NotificationBody();
				setNotice(jsonBody, body);
				setSendId(jsonBody, body);
				setDescription(jsonBody, body);
				
				return body;
			
		} catch (JSONException e) {
			Log.e("XKCPSReceiver",
					"build NotificationBody from json error!!!!!!!!!!!!" + json);
			return null;
		}
	}

	/**
	 * If "notice" is absent, it retries the same key with a trailing space before giving up.
	 */
	private void setNotice(final JSONObject body, final NotificationBody result) {
		try {
			result.setNotice(body.getString("notice"));
		} catch (JSONException e) {
			Log.e("XKCPSReceiver", " buildBodyFromJson setSendId error!!!!!!:"
					+ body);
			try {
				result.setNotice(body.getString("notice "));
				
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * A missing sender_id leaves senderId null.
	 */
	private void setSendId(final JSONObject body, final NotificationBody result) {
		try {
			result.setSenderId(body.getString("sender_id"));
		} catch (JSONException e) {

		}
	}

	
	private void setDescription(final JSONObject body, final NotificationBody result) {
		try {
			JSONObject descJsonObj = body.getJSONObject("description");
			Description description = new Description();
			// Either a missing "description" object or a missing "new_report" key aborts before
			// setDescription, leaving it null.
			description.setNewReport(descJsonObj.getBoolean("new_report"));
			
			result.setDescription(description);

		} catch (JSONException e) {

		}
		
	}
	
	public static class Description{
		
		private boolean newReport;
		
		public void setNewReport(boolean newReport){
			this.newReport = newReport;
		}

		public boolean isNewReport() {
			return newReport;
		}
		
		
	}
    
	

	public static XKSynchronizeService.UpdateListener getPrescriptionUpdateListener() {
		return PRESCRIPTION_UPDATE_LISTENER;
	}
	
	
	
	/**
	 * Cancels the notification recorded under the "all_new" key, if any, and forgets it; it does
	 * nothing when no such entry exists.
	 */
	public static void clearNewPrescriptionNotification() {
		NotificationInfo notificationInfo = NOTIFICATION_MAP.get("all_new");
		if (notificationInfo != null) {
			getNotificationManager().cancel(notificationInfo.getNotificationId());
			NOTIFICATION_MAP.remove("all_new");
		}
	}
	
	/********************* im推送******************************/
	
	@ServiceInject
	private XKAttachmentService attachmentService;
	@ServiceInject
	private CMChatService chatService;
	@ServiceInject
	private CMSessionService sessionService;
	@ServiceInject
	private XKConsultationService consulationService;
	@ServiceInject
	private ReportService reportService;

	private String senderId;
	/**
	 * Collects entries with unread messages; it is an instance field that simpleMessage and the
	 * counting below read.
	 */
	private List<CMLastChatQueryObject> chatList = new ArrayList<CMLastChatQueryObject>();
	
	/**
	 * Runs on a worker thread. It syncs consultations, chats and sessions, keeps senders with
	 * unread messages, and skips notifying for the sender currently being chatted with. Otherwise
	 * it prepares text for one sender or a total for many, then hands off to changePage.
	 */
	private void loadChatList(Context context){
		//加载聊天未读列表
		consulationService.update();
		chatService.update();
		sessionService.update();//强制去拉取会话对象
		
		// Fetched with arguments 0 and 100 after the three updates, so the list reflects the fresh
		// session state.
		List<CMLastChatQueryObject> chatListTemp=  sessionService.getConsultLastChatList(0,100);
		//判断返回的对象是否为空
		int personNum=0;
		CMLastChatQueryObject chatObject = null ;
		for (int i = 0; chatListTemp != null && i < chatListTemp.size(); i++) 
		{
			//只取值不为0 的数据
			if(chatListTemp.get(i).getUnreadNumber()!=0)
			{
				chatList.add(chatListTemp.get(i));
				// Remembers the entry from the pushing sender; changePage needs it and posts
				// nothing if it stays null.
				if (senderId.equals(chatListTemp.get(i).getSendId()))
				{
					chatObject  = chatListTemp.get(i);
				}
			}
		}
		
		// An empty string stands in for no active chat, so the equals checks below never compare
		// against null.
		String myCode="";
		if (CMChatSupport.getChatingOtherCode()!=null)
		{
			myCode=CMChatSupport.getChatingOtherCode();
			
		}
		//判断是否是正在聊天的人
		if (myCode.equals(senderId))
		{
			// A push from the open conversation only updates its unread count, with no
			// notification.
			sessionService.updateChatUnReadCount(senderId);
		}else 
		{
			if(chatList!=null)
			{
			personNum=chatList.size();// 开始不是正在聊天的人的个数
			}else 
			{
				personNum=0;
			}
			//判断数据的个数
			if(chatList==null||chatList.size()==0)
			{
				//不进行任何状察（因为这种的可能性非常少，如果有那肯定就是出错了）
				return;
			}else if (personNum==1)
			{
				
				//判断条件是原先是正在聊天的人是唯一条记录而且这个人是个正在聊天
				if (myCode.equals(chatList.get(0).getSendId()))
				{
				  return ;	
				}
				
				simpleMessage(context,chatList.get(0).getUnreadNumber());
				
			}
			else if (personNum>1)
			{
				//如果有多个人并且正在聊天的人是在筛选的集合其中需要把取到的数据剔除正在聊天的那个人的条数，如果不在集合中那么就是集合中的总数
				
				int otherNum = 0;//记录除了正在聊天的人外的总的未读消息
				
				// Example: unread senders A(2), B(5), C(1) with no active chat leave personNum 3
				// and otherNum 8, giving "3个顾问发来8条消息". If the active chat is among them, it
				// reduces personNum by one and adds nothing to otherNum.
				for (int i = 0; chatList != null && i < chatList.size(); i++) 
				{
					
					if (chatList.get(i).getSendId().equals(myCode))
					{
						personNum--;
					}else 
					{
						otherNum = otherNum + chatList.get(i).getUnreadNumber();
					}
				}
				
				
				//表示现在只有一个人，我们应该进行个人显示
				if (personNum==1)
				{
					simpleMessage(context,chatList.get(0).getUnreadNumber());
				}
				
				//不止一个人的消息我们要进行合计计算
				else if (personNum>1)
				{
					
				
					// Sets the shared fields that changePage shows; simpleMessage sets them in the
					// single-sender branches.
					title="健安";
					content=personNum+"个顾问发来"+otherNum+"条消息";
					icon=BitmapFactory.decodeResource(context.getResources(),
							R.drawable.ic_launcher);
				}
			}
			//做出跳转页面
			changePage(context ,personNum,chatObject);
			
		}
		
	}
	@SuppressLint("InlinedApi")
	private void changePage(Context context,int personNum,CMLastChatQueryObject chatObject)
	{
		
		// chatObject is null when the pushing sender had no unread entry, and then no notification
		// appears even though title and content were prepared.
		if(chatObject==null)
		{
			//是空的话说明出错了，画面不会跳转
			Log.e("XKCPSReceiver", "The chatObject is null, so that cann't change page.");
		}else{
			
			Intent mIntent = null;
			// One sender opens that conversation directly; several open MainActivity on fragment
			// key 0.
			if (personNum == 1){
				XKAttachmentObject attachmentObj = new XKAttachmentObject(
						XKConsultantObject.class,
						chatObject.getSendId(),
						chatObject.getFigureUrl());
				String kangDoctorCode = consulationService.getKangDoctorId();
				
				mIntent = new Intent();
				// The sender matching consulationService.getKangDoctorId() opens the dedicated
				// chat screen, with a fixed name and avatar icon that override the icon
				// simpleMessage loaded.
				if(TextUtils.equals(chatObject.getSendId(), kangDoctorCode)){
					mIntent.setClass(context, XKAppChatWithKangActivity.class);
					mIntent.putExtra("RELATIVE_NAME", "康医生");
					icon = BitmapFactory.decodeResource(context.getResources(),
							R.drawable.main_service_icon_kang_avatar_rec);
				}
				else{
					mIntent.setClass(context, XKAppPatientChatActivity.class);
					mIntent.putExtra("RELATIVE_NAME", chatObject.getPersonName());
					mIntent.putExtra("RELATIVE_AVATAR", attachmentObj.getAttachmentFileFromSDCard());
				}
				mIntent.putExtra("RELATIVE_CODE", chatObject.getSendId());
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				mIntent.putExtra("finishToFrame", true);
			} else {
				//消息类型为 “消息”
				int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
				if (Build.VERSION.SDK_INT >= 11) {
					flags |= Intent.FLAG_ACTIVITY_CLEAR_TASK;
				}
				mIntent = new Intent(context, MainActivity.class);
				mIntent.setFlags(flags);
				mIntent.putExtra("jump_fragment_key", 0);

			}
			// 当意图行为
			PendingIntent pdingIntent = PendingIntent
					.getActivity(context, new Random().nextInt(), mIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
		
			
			// Shows whatever title, content and icon the preceding steps left in the instance
			// fields.
			XKappApplication
			.getNotificationUtilManager().ShowNotification(1,pdingIntent,icon,title,content);
			
		}
		
		
		
	}
	

	/**
	 * Written by loadChatList or simpleMessage and read by changePage; they must be filled before
	 * changePage runs.
	 */
	private String title="";
	private String content="";
	private Bitmap icon=null;
	
	/**
	 * Always describes chatList.get(0). For one message it shows the message text or a type label,
	 * and for more it shows a count such as "发来3条消息". The avatar is loaded through
	 * attachmentService.
	 */
	private void simpleMessage(Context context,int messageSize){
		//单个人的话我们可以显示对方的名称以及头像
		
		CMLastChatQueryObject bean=chatList.get(0);
		// 头像地址的参数部分，没有时用性别
		String iaMan = "";
		String attchmentUrl=bean.getFigureUrl();
		// The attachment id suffix is the URL's query part, including "?", or the sender's sex
		// when the URL has none.
		if (attchmentUrl!=null&&attchmentUrl.contains("?")) {
			iaMan = attchmentUrl.substring(attchmentUrl.indexOf("?"));
		}else {

			iaMan = bean.getSex();
		}

		if (messageSize==1) {
			title=bean.getPersonName()+"发来1条消息";
			//type为typeId  name为typeName
			if(bean.getMessageType().getValue() == MessageType.TEXT.getValue() ){
				content=bean.getLastContent();
				
				// Report notices keep only the text before the first "@", so "已为您出具了《X》@data"
				// shows "已为您出具了《X》".
				if(null != content && content.contains("已为您出具了《")&& content.contains("》") && content.contains("@") ){
					String data[] = content.split("@");
				
					content = data[0];
				}
				
				// Same trimming for "CH-MT" texts, e.g. "abc CH-MT@x" becomes "abc CH-MT".
				if(null != content && content.contains("CH-MT") && content.contains("@")){
					String data[] = content.split("@");
					content = data[0];
				}
				
				
			}else if(bean.getMessageType().getValue() == 6 ){
				// Type value 6 is rendered through DoctorListFragement.getDoctorCard; other
				// non-text types show their name in brackets.
				content = DoctorListFragement.getDoctorCard(bean.getLastContent());
			}
			else 
			{
				content="【"+bean.getMessageType().getName()+"】";
			}
			
			XKAttachmentObject attachmentObj = new XKAttachmentObject(context.getClass(),
					bean.getSendId() + iaMan,
					bean.getFigureUrl());
			icon = attachmentService.getBitmapById(attachmentObj);
		}else 
		{
			title=bean.getPersonName();
			content="发来"+messageSize+"条消息";
			XKAttachmentObject attachmentObj = new XKAttachmentObject(context.getClass(),
					bean.getSendId() + iaMan,
					bean.getFigureUrl());
			icon = attachmentService.getBitmapById(attachmentObj);
			
		}
	}
	
	/**
	 * The service of feed.
	 */
	@ServiceInject
	private static FMFeedService feedService;
	
	/**
	 * Static so the static FEED_UPDATE_LISTENER can reach it; that listener creates an
	 * XKSettingSupport itself if injection has not happened yet.
	 */
	@ServiceInject
	private static XKSettingService settingService;

	/**
	 * Static and shared by all receiver instances. onReceive uses it straight after initService to
	 * register the prescription listener.
	 */
	@ServiceInject
	private static PHRPrescriptionService prescriptionService;
}
