/*
 * Builds a scrolling list of service rows inside one LinearLayout: one row per doctor from the
 * recent-consultation list, plus a feed row and a health-education row. On activity creation it
 * registers update listeners and starts a background sync of the consultation, chat, session and
 * feed services. The listeners report through mhandler, which shows a spinner when a sync starts.
 * Once both the consultation and session syncs have finished, mhandler rebuilds or refreshes the
 * rows on the handler's thread. Rows are created once and then updated in place, tracked through
 * viewMap and the row fields.
 */
package cyvofen.cdpm.patient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cyvofen.android.view.XKBaseViewInjecter;
import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.widget.CircleImageView;
import cyvofen.cdpm.patient.consultation.XKAppChatWithKangActivity;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.cdpm.patient.feed.FeedActivity;
import cyvofen.cdpm.patient.widget.ImageUtil;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.StringInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.healtheducation.patient.HealthEducationActivity;
import cyvofen.im.chat.adapter.items.OtherSideItemDoctorCardController;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMChatQueryParams;
import cyvofen.service.chat.CMChatService;
import cyvofen.service.chat.CMLastChatQueryObject;
import cyvofen.service.chat.CMMessageType;
import cyvofen.service.chat.CMSessionService;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.service.feed.FMFeedService;
import cyvofen.service.healtheducation.HealthEducationPackage;
import cyvofen.service.healtheducation.HealthEducationService;
import cyvofen.service.patient.XKRelationStatusEnum;
import cyvofen.service.service.CloudServiceService;

public class DoctorListFragement extends XKFragment {

	/**
	 * Host activity stored in onAttach. It is used to inflate rows and build intents, and it must
	 * be an XKActivity because the progress bar calls cast it.
	 */
	private Activity activity;

	@ServiceInject
	CMSessionService cms;
	@ServiceInject
	XKAccountService xkAccountService;
	@ServiceInject
	XKConsultationService xkConsultationService;
	@ServiceInject
	HealthEducationService xkHealthEducationService;
	@ServiceInject
	private CloudServiceService cloudServiceService;

	@ServiceInject
	private CMChatService cmChatService;

	@ViewInject
	private LinearLayout main_service_fragment_layout;//私家医生主页布局

	/**
	 * Static row height in pixels, shared by every instance and set in onActivityCreated. addItem
	 * reads it, so no row may be added before onActivityCreated has run.
	 */
	private static int ITEM_HEIGHT;

	@ServiceInject
	private FMFeedService mFMFeedService;

	/**
	 * Read once in onActivityCreated. Chats whose sender id equals this value are skipped when
	 * doctor rows are built.
	 */
	private String kangDoctorId = null;

	private View kangView;
	private View feedView;
	private View healthEducationView;

	// 医生 id 与条目视图的映射
	Map<String, View> viewMap = new HashMap<String, View>();
	@StringInject(R.string.text_doctor_kang)
	private String doctorKang;

	@StringInject(R.string.text_health_education)
	private String healthEducation;

	@StringInject(R.string.text_health_education_detail)
	private String healthEducationDetail;
	@StringInject(R.string.text_feedmsg)
	private String feed;

	/**
	 * The comparator reports every pair of keys as equal. The TreeMap therefore holds at most one
	 * entry: it keeps the first key ever put, and each later put replaces only the value.
	 */
	Map<String, View> sortViewMap = new TreeMap<String, View>(
			new Comparator<String>() {
				@Override
				public int compare(String lhs, String rhs) {
					return 0;
				}
			});
	/**
	 * Set by the two update listeners and reset by the sync thread. The list is refreshed only
	 * when both are true, so message 1 is sent once per paired sync rather than after each
	 * service.
	 */
	private boolean xkcsUpdated = false;
	private boolean cmssUpdated = false;
	/**
	 * Custom message codes for mhandler that toggle the health-education red point. They are kept
	 * apart from the 0 and 1 codes used for the progress bar and the list refresh.
	 */
	private final static int UPDATE_HEALTH_EDUCATION_RED_TRUE = 100;
	private final static int UPDATE_HEALTH_EDUCATION_RED_FALSE = 101;

	/**
	 * Static, so the last known "new health education" result outlives this fragment. A newly
	 * created row starts with the red point from the previous check.
	 */
	private static boolean mHealthEducation = false;

	/**
	 * Listeners are registered before the sync thread starts, so their beforeUpdate and
	 * afterUpdate callbacks cannot be missed.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("renym", "onActivityCreated");
		// The row height is ten times the $8 value of XKBaseViewInjecter.Dip, built from the
		// current resources.
		ITEM_HEIGHT = (int) (new XKBaseViewInjecter.Dip(getResources()).$8 * 10);
		kangDoctorId = xkConsultationService.getKangDoctorId();
		xkConsultationService.addUpdateListener(xkcsUpdateListener);
		cms.addUpdateListener(cmssUpdateListener);
		mFMFeedService.addUpdateListener(feedUpdateListener);
		// The service updates run off the main thread, so their results come back through the
		// listeners and mhandler rather than as return values.
		new Thread() {
			@Override
			public void run() {
				// Both flags are cleared before any update starts, so a stale true from an earlier
				// sync cannot trigger the refresh early.
				xkcsUpdated = false;
				cmssUpdated = false;
				xkConsultationService.update();
				cmChatService.update();
				cms.update();
				mFMFeedService.update();
			}
		}.start();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("renym", "onResume");
		// Each resume refreshes the rows from whatever data the services already hold, without
		// waiting for a new sync.
		mhandler.sendEmptyMessage(1);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides a spinner that a sync in progress may have left visible when the fragment leaves
		// the screen.
		hideProgressbar();
		Log.d("renym", "onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("renym", "onStop");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops later sync callbacks from posting work for a fragment that has been
		// destroyed.
		cms.removeUpdateListener(cmssUpdateListener);
		xkConsultationService.removeUpdateListener(xkcsUpdateListener);
		mFMFeedService.removeUpdateListener(feedUpdateListener);
		Log.d("renym", "onDestroy");
	}

	// 加载服务列表
	private void loadList() {
		// Tourist accounts get no doctor rows at all. The feed and health-education rows are still
		// added by mhandler.
		XKAccountType accountType = xkAccountService.getAccountType();
		if (!XKAccountType.TOURIST.equals(accountType)) {
			// 已有医生条目时，根据最近咨询列表更新这些条目
			if (viewMap.size() > 0) {
				// Refresh path: only the latest 100 chats are checked. Existing rows are updated
				// in place; senders with no row yet are appended without a red point. Rows are
				// never removed here.
				List<CMLastChatQueryObject> datas = cms
						.getConsultLastChatList(0, 100);// 获取最近聊天列表
				for (CMLastChatQueryObject object : datas) {
					XKAttachmentObject attachmentObj = new XKAttachmentObject(
							XKConsultantObject.class, object.getSendId(),
							object.getFigureUrl());
					// kang不在好医生列表中
					if (kangDoctorId != null
							&& kangDoctorId.equals(object.getSendId())) {
						continue;
					}

					View view = viewMap.get(object.getSendId());
					if (view != null) {
						setDoctorView(view, object, attachmentObj);
					} else {
						// New doctors found on a refresh are appended at the end of the layout,
						// after the feed and health-education rows that already exist.
						addDoctorView(object, false);
					}
				}
			} else {
				// First build: every row comes from loadDoctorList, which reads up to 500 recent
				// chats.
				loadDoctorList();
			}
		}
	}

	private void initKangDoctorUnreadMsgnum(CMLastChatQueryObject object) {
		int num = object.getUnreadNumber();
		final TextView msgnumView = (TextView) kangView
				.findViewById(R.id.main_service_itme_unread_msgnum);
		if (num > 0) {
			msgnumView.setVisibility(View.VISIBLE);
			msgnumView.setText(String.valueOf(num));
		} else {
			msgnumView.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds one row per chat, never with a red point, in the order returned by
	 * getConsultLastChatList. Later refreshes go through the viewMap branch of loadList instead.
	 */
	private void loadDoctorList() {
		List<CMLastChatQueryObject> datas = cms.getConsultLastChatList(0, 500);
		for (CMLastChatQueryObject object : datas) {
			boolean isShowRedPoint = false;
			if (kangDoctorId != null && kangDoctorId.equals(object.getSendId())) {
				continue;// kang不在好医生列表中
			} else
				addDoctorView(object, isShowRedPoint);
		}
	}

	/**
	 * Shared click handler for the fixed rows, told apart by comparing the clicked view with the
	 * stored row fields. Doctor rows use their own listener instead.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			if (v == kangView) {
				// If no Kang doctor id is known, the click does nothing rather than opening a chat
				// with an empty code.
				if (TextUtils.isEmpty(kangDoctorId)) {
					return;
				} else {
					intent.setClass(activity, XKAppChatWithKangActivity.class);
					intent.putExtra("RELATIVE_CODE", kangDoctorId);
					intent.putExtra("RELATIVE_NAME", "康医生");
				}
			} else if (v == healthEducationView) {
				intent.setClass(activity, HealthEducationActivity.class);
			} else if (v == feedView) {
				intent.setClass(activity, FeedActivity.class);
			}
			startActivity(intent);
		}
	};

	/**
	 * Counts unread feeds for the current user. The first call inflates and appends the row; later
	 * calls only toggle its red point and text.
	 */
	private void addFeedView() {
		int count = mFMFeedService.countFeedNotRead(XKBaseThriftSupport
				.getUserId());
		if (feedView == null) {
			FMFeedObject object = mFMFeedService.getLatestFeed();
			// When there are unread feeds, the row shows the red point and the latest feed's
			// content. Otherwise it shows the fixed hint text with no red point.
			if (count > 0) {
				feedView = getItem(R.drawable.main_service_icon_system_msg,
						true, feed, object.getContent(), null, null, listener,
						object);
			} else {
				feedView = getItem(R.drawable.main_service_icon_system_msg,
						false, feed, "及时了解医生提供的最新服务动态", null, null,
						listener, object);
			}
			addItem(feedView);
		} else {
			// Update path: the row already exists, so only the red point and the content line
			// change. The time label keeps the value set when the row was created.
			View redPoint = feedView
					.findViewById(R.id.main_service_itme_little_red_point);
			TextView contentView = (TextView) feedView
					.findViewById(R.id.main_service_itme_content);
			if (count > 0) {
				redPoint.setVisibility(View.VISIBLE);
				FMFeedObject object = mFMFeedService.getLatestFeed();
				contentView.setText(object.getContent());
			} else {
				redPoint.setVisibility(View.GONE);
				contentView.setText("及时了解医生提供的最新服务动态");
			}

		}

	}

	/**
	 * Inflates a doctor row through getItem with icon id 0 and appends it. The row is recorded by
	 * sender id, which stops loadList from adding a second row for the same doctor.
	 */
	private void addDoctorView(final CMLastChatQueryObject object,
			boolean isShowRedPoint) {
		final XKAttachmentObject attachmentObj = new XKAttachmentObject(
				XKConsultantObject.class, object.getSendId(),
				object.getFigureUrl());
		final View doctorView = getItem(0, isShowRedPoint,
				object.getPersonName(), object.getLastContent(), object,
				attachmentObj, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The service-validity check runs on the fragment's executor, off the main
						// thread, before the chat page is opened.
						getExecutor().execute(new Runnable() {
							@Override
							public void run() {
								// A doctor whose service is no longer valid opens the chat with
								// STATUS_REMOVE. A valid one opens it with STATUS_NEW.
								if (!cloudServiceService
										.checkServiceValid(object.getSendId())) {
									goToPatientChatPage(object, attachmentObj,
											XKRelationStatusEnum.STATUS_REMOVE);
								} else {
									goToPatientChatPage(object, attachmentObj,
											XKRelationStatusEnum.STATUS_NEW);
								}
							}
						});

					}

				}, null);
		addItem(doctorView);
		viewMap.put(object.getSendId(), doctorView);
		sortViewMap.put(object.getUpdateTime(), doctorView);
	}

	/**
	 * Opens the patient chat with the doctor's id, name, avatar file from the attachment and the
	 * chosen relation status as extras.
	 */
	private void goToPatientChatPage(CMLastChatQueryObject object,
			XKAttachmentObject attachmentObj,
			XKRelationStatusEnum relationStatusEnum) {
		Intent intent = new Intent(activity, XKAppPatientChatActivity.class);
		intent.putExtra("RELATIVE_CODE", object.getSendId());
		intent.putExtra("RELATIVE_NAME", object.getPersonName());
		intent.putExtra("RELATIVE_AVATAR",
				attachmentObj.getAttachmentFileFromSDCard());
		intent.putExtra("RELATION_STATUS_ENUM", relationStatusEnum);
		startActivity(intent);
	}

	/**
	 * This listener always requests the spinner when a consultation sync begins. It sets its flag
	 * when the sync ends and sends the refresh only once the session sync is also done.
	 */
	XKSynchronizeService.UpdateListener xkcsUpdateListener = new XKSynchronizeService.UpdateListener() {
		int count = 0;

		@Override
		public void beforeUpdate() {
			mhandler.sendEmptyMessage(0);
		}

		@Override
		public void afterUpdate(JsonObject jsonObject) {
			xkcsUpdated = true;
			if (xkcsUpdated && cmssUpdated) {
				mhandler.sendEmptyMessage(1);
			}
		}
	};

	/**
	 * Mirrors the consultation listener. Its beforeUpdate shows the spinner only while neither
	 * sync has finished.
	 */
	XKSynchronizeService.UpdateListener cmssUpdateListener = new XKSynchronizeService.UpdateListener() {
		int count = 0;

		@Override
		public void beforeUpdate() {
			// If the consultation sync already finished first, no second spinner request is sent.
			if (!(xkcsUpdated || cmssUpdated)) {
				mhandler.sendEmptyMessage(0);
			}
		}

		@Override
		public void afterUpdate(JsonObject jsonObject) {
			cmssUpdated = true;
			if (xkcsUpdated && cmssUpdated) {
				mhandler.sendEmptyMessage(1);
			}
		}
	};

	/**
	 * Feed updates do not wait for the other syncs: when one finishes, the feed row alone is
	 * refreshed on the handler's thread.
	 */
	XKSynchronizeService.UpdateListener feedUpdateListener = new XKSynchronizeService.UpdateListener() {

		@Override
		public void beforeUpdate() {
		}

		@Override
		public void afterUpdate(JsonObject jsonObject) {
			mhandler.post(new Runnable() {

				@Override
				public void run() {
					// After onAttach has set the host activity, addFeedView can inflate rows from
					// it.
					if (activity != null) {
						addFeedView();
					}
				}
			});
		}
	};

	/**
	 * A Handler built without a Looper argument runs handleMessage on the thread that created it.
	 * All row changes from the listeners and background checks therefore end up there.
	 */
	public Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case 0:
				showProgressbar();
				break;
			case 1:
				// On the first run, rows are appended in this order: doctors, then the feed row,
				// then the health-education row.
				loadList();
				addFeedView();
				setHealthEducationView();
				hideProgressbar();
				Log.d("renym", "---------------------mhandler-------------------");
				break;
			// Sent from the background check in setHealthEducationView, which only runs after
			// healthEducationView has been created.
			case UPDATE_HEALTH_EDUCATION_RED_TRUE:
				healthEducationView.findViewById(
						R.id.main_service_itme_little_red_point)
						.setVisibility(View.VISIBLE);
				break;
			case UPDATE_HEALTH_EDUCATION_RED_FALSE:
				healthEducationView.findViewById(
						R.id.main_service_itme_little_red_point)
						.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The null check skips the spinner before onAttach has set the activity.
	 */
	private void showProgressbar() {
		if (activity != null) {
			((XKActivity) activity).showProgressbar();
		}
	}

	private void hideProgressbar() {
		if (activity != null) {
			((XKActivity) activity).hideProgressbar();
		}
	}

	/**
	 * A null feed leaves the time label untouched. An empty create time clears it.
	 */
	private void setFeedLastTime(View view, FMFeedObject feedObject) {
		if (feedObject != null) {
			TextView timeView = (TextView) view
					.findViewById(R.id.main_service_itme_time);
			if (!TextUtils.isEmpty(feedObject.getCreateTime())) {
				MyDateUtils.setTimeTag(feedObject.getCreateTime(), timeView);
			} else {
				timeView.setText("");
			}
		}
	}

	private void setHealthEducationLastTime(View view, String lastTime) {
		TextView timeView = (TextView) view
				.findViewById(R.id.main_service_itme_time);
		if (!TextUtils.isEmpty(lastTime)) {
			MyDateUtils.setTimeTag(lastTime, timeView);
		} else {
			timeView.setText("");
		}
	}

	/**
	 * Fills an existing row from a recent-chat record: avatar, send status icon, last message,
	 * time, unread badge and name. It is used both for new rows and for refreshing old ones.
	 */
	private void setDoctorView(View view, CMLastChatQueryObject object,
			XKAttachmentObject attachmentObj) {
		final CircleImageView avatarImageView = (CircleImageView) view
				.findViewById(R.id.main_service_itme_avatar);
		View redPoint = view
				.findViewById(R.id.main_service_itme_little_red_point);
		TextView nameView = (TextView) view
				.findViewById(R.id.main_service_itme_name);
		TextView contentView = (TextView) view
				.findViewById(R.id.main_service_itme_content);
		ImageView statusView = (ImageView) view
				.findViewById(R.id.main_service_itme_status);
		TextView msgnumView = (TextView) view
				.findViewById(R.id.main_service_itme_unread_msgnum);
		TextView timeView = (TextView) view
				.findViewById(R.id.main_service_itme_time);

		// Each call reloads the avatar from the attachment built from the sender id and figure
		// URL.
		ImageUtil.setImage(attachmentObj, avatarImageView);
		int status = object.getMessageSuccessStatus();
		if (status == CMChatObject.STATUS_SENDING) {
			statusView.setVisibility(View.VISIBLE);
			statusView.setImageResource(R.drawable.msg_sending);
		} else if (status == CMChatObject.STATUS_SEND_FAILURE) {
			statusView.setVisibility(View.VISIBLE);
			statusView.setImageResource(R.drawable.msg_send_fail);
		} else {
			statusView.setVisibility(View.GONE);
		}
		// Message type value 1 shows the raw last content. Any other type shows the consult_status
		// string with the type's name. A null type clears the line.
		CMMessageType mtp = object.getMessageType();
		if (mtp != null) {
			if (mtp.getValue() == 1) {
				contentView.setText(object.getLastContent());
			} else {
				contentView.setText(String.format(activity.getResources()
						.getString(R.string.consult_status, mtp.getName())));
			}
		} else {
			contentView.setText("");
		}
		if (!TextUtils.isEmpty(object.getUpdateTime())) {
			MyDateUtils.setTimeTag(object.getUpdateTime(), timeView);
		} else {
			timeView.setText("");
		}
		// Badge text is capped. For example, 5 unread shows "5" and 150 shows "99+". Zero or a
		// negative count hides the badge.
		int num = object.getUnreadNumber();
		if (num > 0) {
			msgnumView.setVisibility(View.VISIBLE);
			if (num>99) {
				msgnumView.setText("99+");
			}else {
				msgnumView.setText(String.valueOf(num));
			}
		} else {
			msgnumView.setVisibility(View.GONE);
		}
		// Doctor rows always end with the red point hidden. getItem applies its own showRedPoint
		// afterwards.
		redPoint.setVisibility(View.GONE);
		nameView.setText(object.getPersonName());
	}

	private void addKangView() {
		CMChatQueryParams queryParams = new CMChatQueryParams();
		queryParams.setUnReadAll(true);
		queryParams.setAnotherPhrCode(kangDoctorId);
		queryParams.setDirection(true);
		queryParams.setPageIndex(0);
		queryParams.setPageSize(10);
		List<CMChatObject> chatList = cmChatService
				.getChatMessageRecords(queryParams);
		String message = null;
		if (kangView == null) {
			if (chatList == null || chatList.isEmpty()) {
				kangView = getItem(R.drawable.main_service_icon_kang_avatar,
						false, doctorKang, "您好，很高兴为您服务。", null, null,
						listener, null);
				addItem(kangView);
				return;
			} else {
				CMChatObject chatObject = chatList.get(0);
				CMMessageType mtp = chatObject.getMessageType();
				if (mtp != null) {
					if (mtp.getValue() == 1) {
						message = chatObject.getMessageContent();
					} else {
						message = String.format(activity.getResources()
								.getString(R.string.consult_status,
										mtp.getName()));
					}
				}

				kangView = getItem(R.drawable.main_service_icon_kang_avatar,
						false, doctorKang, message, null, null, listener, null);
				addItem(kangView);
			}
		}
		if (chatList != null && !chatList.isEmpty()) {
			boolean flag = false;
			CMChatObject chatObject = chatList.get(0);
			List<CMChatObject> unReadChatList = cmChatService
					.getUnreadChatMessage();
			final TextView msgnumView = (TextView) kangView
					.findViewById(R.id.main_service_itme_unread_msgnum);

			if (unReadChatList != null && unReadChatList.isEmpty()) {
				msgnumView.setVisibility(View.GONE);
			} else {
				msgnumView.setVisibility(View.VISIBLE);
				msgnumView.setText(String.valueOf(unReadChatList.size()));
			}

			message = null;
			CMMessageType mtp = chatObject.getMessageType();
			if (mtp != null) {
				if (mtp.getValue() == 1) {
					message = chatObject.getMessageContent();
				} else {
					message = String.format(activity.getResources().getString(
							R.string.consult_status, mtp.getName()));
				}
			}
			ImageView statusView = (ImageView) kangView
					.findViewById(R.id.main_service_itme_status);
			int status = chatObject.getMsgSuccessStatus();
			if (status == CMChatObject.STATUS_SENDING) {
				statusView.setVisibility(View.VISIBLE);
				statusView.setImageResource(R.drawable.msg_sending);
			} else if (status == CMChatObject.STATUS_SEND_FAILURE) {
				statusView.setVisibility(View.VISIBLE);
				statusView.setImageResource(R.drawable.msg_send_fail);
			} else {
				statusView.setVisibility(View.GONE);
			}
			View redPoint = kangView
					.findViewById(R.id.main_service_itme_little_red_point);
			TextView contentView = (TextView) kangView
					.findViewById(R.id.main_service_itme_content);
			TextView timeView = (TextView) kangView
					.findViewById(R.id.main_service_itme_time);
			if (flag) {
				redPoint.setVisibility(View.VISIBLE);
			} else {
				redPoint.setVisibility(View.GONE);
			}
			contentView.setText(message);
			if (!TextUtils.isEmpty(chatObject.getSendTime())) {
				MyDateUtils.setTimeTag(chatObject.getSendTime(), timeView);
			} else {
				timeView.setText("");
			}
		}
	}

	/**
	 * Inflates one doctor_list_item row and sets its name, icon or doctor data, red point and
	 * click listener. The caller must append the returned row, usually with addItem.
	 */
	@SuppressLint("InflateParams")
	public View getItem(int iconResId, boolean showRedPoint, String name,
			String content, CMLastChatQueryObject lastChatQueryObject,
			XKAttachmentObject attachmentObj, View.OnClickListener listener,
			FMFeedObject feedObject) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.doctor_list_item, null);
		CircleImageView avatarImageView = (CircleImageView) view
				.findViewById(R.id.main_service_itme_avatar);
		View redPoint = view
				.findViewById(R.id.main_service_itme_little_red_point);
		TextView nameView = (TextView) view
				.findViewById(R.id.main_service_itme_name);
		TextView contentView = (TextView) view
				.findViewById(R.id.main_service_itme_content);
		nameView.setText(name);
		// iconResId 为 0 表示医生条目
		switch (iconResId) {
		// Icon id 0 marks a doctor row, so lastChatQueryObject must be non-null in that case. The
		// feed icon id also fills the row's time from feedObject.
		case 0:
			setDoctorView(view, lastChatQueryObject, attachmentObj);
			break;
		case R.drawable.main_service_icon_system_msg:
			setFeedLastTime(view, feedObject);
			break;
		}

		// Rows with an icon use it as the avatar background. They show content only when no chat
		// record was given, so a doctor row keeps the text chosen by setDoctorView.
		if (iconResId > 0) {
			avatarImageView.setBackgroundResource(iconResId);
			if (lastChatQueryObject == null) {
				contentView.setText(content);
			}
		} else {
			setDoctorView(view, lastChatQueryObject, attachmentObj);
		}

		// Set after setDoctorView so the caller's choice wins over the GONE that setDoctorView
		// applies.
		if (showRedPoint) {
			redPoint.setVisibility(View.VISIBLE);
		} else {
			redPoint.setVisibility(View.GONE);
		}
		if (listener != null) {
			view.setOnClickListener(listener);
		}
		return view;
	}

	/**
	 * Parses doctor-card JSON and builds the recommendation text from the card's name.
	 */
	public static String getDoctorCard(String object) {
		StringBuilder sb;
		String temp = "康医生向您推荐了";
		Gson gson = new Gson();
		OtherSideItemDoctorCardController.CardJson cardJson = gson
				.fromJson(object,
						OtherSideItemDoctorCardController.CardJson.class);
		// When Gson returns no object, the plain prefix text is returned unchanged.
		if (cardJson != null) {
			sb = new StringBuilder("康医生向您推荐了医生");
			// The name goes right after the prefix. For example, a card named X gives the prefix,
			// then X, then the trailing 医生.
			sb.insert(temp.length(), cardJson.name);
			temp = sb.toString();
		}
		return temp;
	}

	/**
	 * Every row fills the width and has the fixed ITEM_HEIGHT, appended in call order.
	 */
	private void addItem(View child) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ITEM_HEIGHT);
		main_service_fragment_layout.addView(child, params);
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.doctor_list_fragement;
	}

	/**
	 * Creates the health-education row on the first call, then updates its text and time from the
	 * newest record. A background check decides the red point.
	 */
	private void setHealthEducationView() {
		if (healthEducationView == null) {
			healthEducationView = getItem(
					R.drawable.main_service_icon_health_education_bycolor_lightblue,
					mHealthEducation, healthEducation, healthEducationDetail,
					null, null, listener, null);
			addItem(healthEducationView);
		}
		// Only the first record is requested. Its content list is read at index 0, so a non-empty
		// record must carry at least one content item.
		List<HealthEducationPackage> healthEducationPackagelist = xkHealthEducationService
				.getHealthEducationRecordInfo(0, 1);
		if (healthEducationPackagelist != null
				&& healthEducationPackagelist.size() != 0) {
			// Overwrites the injected detail string, so later uses of healthEducationDetail show
			// the latest title.
			healthEducationDetail = healthEducationPackagelist.get(0)
					.getmHEPContentList().get(0).getTitle();
			String releasedate = healthEducationPackagelist.get(0)
					.getmHEPContentList().get(0).getReleasedate();
			setHealthEducationLastTime(healthEducationView, releasedate);
			TextView content = (TextView) healthEducationView
					.findViewById(R.id.main_service_itme_content);
			content.setText(healthEducationDetail);
			sortViewMap.put(releasedate, healthEducationView);
		} else {
			// With no records, "0" is used as the key.
			sortViewMap.put("0", healthEducationView);
		}

		// The new-record check runs on the executor. Its result is stored in the static flag and
		// sent to mhandler to show or hide the red point.
		getExecutor().execute(new Runnable() {

			@Override
			public void run() {
				if (xkHealthEducationService.isHaveNewEducationRecordInfo()) {
					mHealthEducation = true;
					mhandler.sendEmptyMessage(UPDATE_HEALTH_EDUCATION_RED_TRUE);
				} else {
					mHealthEducation = false;
					mhandler.sendEmptyMessage(UPDATE_HEALTH_EDUCATION_RED_FALSE);
				}

			}
		});
	}
}
