/*
 * Shows the full-screen ringing screen for a video call: an incoming invitation with accept and
 * refuse buttons, or an outgoing one with a cancel button, chosen by the "COMEFROM" extra.
 * onCreate wakes the screen and lifts the lock screen. initUI wires the views and fills videoBean
 * with sender, receiver and device data from videoUtil and memory, and initWork registers the
 * finish broadcast and a network listener. While the activity is resumed, a ringtone loops and a
 * one-second background thread posts ticks to mHandler, which animates the waiting dots and
 * applies the 30 and 60 second timeouts. Accept, refuse and cancel each reply through videoUtil
 * and finish; refuse, cancel and the timeouts also record a short action message through
 * videoService.
 */
package cyvofen.im.chat.video;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKRelativeActivity;
import cyvofen.cdpm.frame.widget.SpecialCircleImageView;
import cyvofen.cdpm.service.R;
import cyvofen.im.chat.video.service.VideoService;
import cyvofen.im.chat.video.service.bean.VideoBean;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.support.XKAccountInformationSupport;
import cyvofen.service.attachment.AttachmentFinishLoading;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.chat.CMLastChatQueryObject;
import cyvofen.service.chat.CMSessionService;
import cyvofen.service.chat.support.CMSessionSupport;
import cyvofen.service.common.Memory;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.consultation.support.XKConsultationSupport;

/*
 * “数字医生”发来视频通话聊天界面
 */
public class VideoCallActivity extends XKRelativeActivity implements android.view.View.OnClickListener{
	private RelativeLayout videocallContainer;
	private LinearLayout inviteLayout;
	private LinearLayout answerLayout;
	private ImageButton inviteCancelBt;
	private ImageButton inviteAcceptBt;
	private ImageButton answerAcceptBt;
	private ImageButton answerRefuseBt;

	private TextView name;
	private TextView message;
	/**
	 * Counts the dots appended to message since the last reset; mHandler appends while it is below
	 * 3 and strips three characters when it reaches 3.
	 */
	private int messageCounter = 0;
	/**
	 * Loop condition of the tick thread; onPause and the accept, refuse and cancel paths clear it,
	 * and onResume sets it again before a new thread starts.
	 */
	private Boolean isAnimation = true;

	private VideoService videoService;
	private VideoBean videoBean;

	private String comeFrom;
	private SpecialCircleImageView avatarImageView;
	private VideoUtil videoUtil;
	/**
	 * Seconds of ringing counted by the tick thread; nothing in this class resets it, so a pause
	 * halts the count but does not restart the 30 and 60 second timeouts.
	 */
	private int timeCounter = 0;
	/**
	 * Current tick thread, kept so onResume can interrupt and join the previous one before
	 * starting another.
	 */
	private Thread thread;

	private CMSessionService cms = new CMSessionSupport();
	private XKAccountInformationService xkAccountInformationService = new XKAccountInformationSupport();
	private XKAttachmentService attachmentService = new XKAttachmentSupport();

	XKConsultationService xkConsultationService = new XKConsultationSupport();
	private Boolean isMobileNetWork = false;

	private String myPhrCode;
	private Memory memory = new Memory("thrift");

	private MediaPlayer mMediaPlayer;

	/**
	 * Keyguard lock created in onCreate, disabled there and re-enabled in onDestroy.
	 */
	private KeyguardManager.KeyguardLock kl;

	/**
	 * 收到结束广播时关闭界面
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Lets other code close the ringing screen by broadcasting this action; the receiver
			// is registered in initWork and unregistered in onDestroy.
			if ("VIDEO_CALL_ACTION_TO_FINISH".equals(action)) {
				VideoCallActivity.this.finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These flags let the window wake the screen, keep it on and show above the lock screen,
		// so an incoming call is visible on a locked phone.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		// The layout is set before super.onCreate, so the base class's onCreate runs with the
		// views already in place.
		setContentView(R.layout.im_chat_video_call, 1);
		super.onCreate(savedInstanceState);

		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		// Also disables the keyguard directly, so the user can answer without unlocking first;
		// onDestroy enables it again.
		kl = km.newKeyguardLock("");
		kl.disableKeyguard();

		// initUI must run first because it creates videoUtil, which onPause, onDestroy and the
		// click handlers all use.
		initUI();
		initWork(); 
	}

	private void initWork() {
		registerReceiver(receiver, new IntentFilter("VIDEO_CALL_ACTION_TO_FINISH"));

		// isMobileNetWork becomes true only after a mobile connection; losing the network or
		// moving to Wi-Fi sets it back to false.
		addMobileNetworkListener(new XKActivity.OnMobileNetworkConnectedListener() {

			@Override
			public void offNetworkConnected() {
				isMobileNetWork = false;
			}

			@Override
			public void onWifiNetworkConnected() {
				isMobileNetWork = false;
			}

			@Override
			public void onMobileNetworkConnected() {
				isMobileNetWork = true;
			}
		});
	}

	/**
	 * 通知消息计时处理
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler is created on the main thread, so these cases run there even though the
			// tick thread sends them. Cases 0 and 1 animate the dots: the message gains one dot
			// per second until three are shown, then the fourth tick removes all three, giving a
			// four-second cycle.
			switch (msg.what) {
			case 0:
				message.setText(message.getText() + ".");
				messageCounter++;
				break;
			case 1:
				String temp = (message.getText()
						.subSequence(0, message.getText().length() - 3))
						.toString();
				message.setText(temp);
				messageCounter = 0;
				break;
			// Sent once, at 30 seconds; only the outgoing caller sees the hint, and an incoming
			// invitation keeps ringing.
			case 2:
				if (!"onInvited".equals(comeFrom)) {
					Toast.makeText(VideoCallActivity.this,
							"对方手机可能不在身边，建议稍后再次尝试", Toast.LENGTH_LONG).show();
				}
				break;
			// Sent once, at 60 seconds. For an incoming call it records the unanswered message.
			// For an outgoing call it shows a timeout hint, stops the invitation, closes the
			// screen and records that nobody answered.
			case 3:
				if ("onInvited".equals(comeFrom)) {
					sendMssage("未接听");
				} else {
					Toast.makeText(VideoCallActivity.this,
							"连接超时，对方手机可能不在身边，建议稍后再次尝试", Toast.LENGTH_LONG)
							.show();
					dealStop();
					sendMssage("对方无应答");
				}
				break;
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the tick thread at its next check, so the timeouts and the dots pause while the
		// screen is hidden.
		isAnimation = false;
		// Any IllegalStateException from stopping the player is logged and ignored, so the rest of
		// onPause still runs.
		try {
			stopStstemRing();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		}
		// A short vibration marks the screen leaving while a chat is already under way.
		if (videoUtil.isChatStarted()) {
			getVibrate();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears videoUtil's in-call flag, restores the keyguard disabled in onCreate and
		// unregisters the receiver from initWork; each step pairs with a setup step done earlier.
		videoUtil.setIsVideoing(false);
		kl.reenableKeyguard();
		unregisterReceiver(receiver);
		
		releaseAll();
	}

	/**
	 * Drops the drawables of the background, the avatar and the buttons so their bitmaps and view
	 * references can be collected; System.gc() is only a request to the runtime.
	 */
	private void releaseAll(){
		releaseLayout(videocallContainer);
		releaseImageView();
		releaseImageView(inviteCancelBt);
		releaseImageView(inviteAcceptBt);
		releaseImageView(answerRefuseBt);
		releaseImageView(answerRefuseBt);
		System.gc();
	}

	private void releaseImageView(ImageView imageView) {
		// Clearing the drawable's callback detaches it from this view before the view lets go of
		// it.
		Drawable d = imageView.getDrawable();
		if (d != null) {
			d.setCallback(null);
		}
		imageView.setImageDrawable(null);
		imageView.setBackgroundDrawable(null);
	}

	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void releaseLayout(RelativeLayout layout) {
		Drawable d=layout.getBackground();
		if(d!=null){
			d.setCallback(null);
		}
		// setBackground exists from API 16, which the TargetApi annotation marks; the older
		// setBackgroundDrawable call clears the same background.
		layout.setBackground(null);
		layout.setBackgroundDrawable(null);
	}

	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void releaseImageView() {
		try {
			// Recycles the avatar bitmap unless it is missing or already recycled; a recycled
			// bitmap cannot be drawn again, so this belongs only in teardown.
			Bitmap bitmap = avatarImageView.getBitmap();
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
			Drawable d = avatarImageView.getBackground();
			if (d != null) {
				d.setCallback(null);
			}
			avatarImageView.setBackground(null);
			avatarImageView.setBackgroundDrawable(null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new MediaPlayer is created on each resume; a failure to open or prepare the ringtone
		// is logged and the screen stays silent.
		try {
			startSystemRing();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// A counter from before a quick pause may still be sleeping: it ends before the new one starts.
		if (thread != null) {
			thread.interrupt();
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Set only after the old thread has been joined, so the old thread sees false and exits
		// instead of running alongside the new one.
		isAnimation = true;
		// 通知消息计时显示
		thread = new Thread() {
			@Override
			public void run() {
				super.run();
				// Each pass sleeps one second, counts it, fires the 30 and 60 second messages once
				// each, then sends a dot tick; an interrupt ends the sleep early, but that pass
				// still counts as a second.
				while (isAnimation) {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					timeCounter++;
					if (timeCounter == 30) {
						mHandler.sendEmptyMessage(2);
					}
					if (timeCounter == 60) {
						mHandler.sendEmptyMessage(3);
					}
					if (messageCounter < 3) {
						mHandler.sendEmptyMessage(0);
					} else {
						mHandler.sendEmptyMessage(1);
					}
				}
			}
		};
		thread.start();
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		// Cancel on the outgoing layout stops the invitation, closes the screen and records the
		// cancel.
		if (i == R.id.im_chat_video_invite_cancel_button) {
			dealStop();
			Toast.makeText(this, "通话结束", Toast.LENGTH_LONG).show();
			sendMssage("已取消");
		}
		// Accept hands the bean and service to videoUtil before starting VideoActivity with
		// COMEFROM set to ACCEPT, then sends the accept reply and finishes this screen.
		if (i == R.id.im_chat_video_answer_accept_button) {
			isAnimation = false;
			videoUtil.setVideoBean(videoBean);
			videoUtil.setVideoService(videoService);
			getVibrate();
			Intent intent = new Intent(this, VideoActivity.class);
			intent.putExtra("COMEFROM", "ACCEPT");
			startActivity(intent);

			dealAccept();
		}
		// Refuse sends the deny reply, closes the screen and records the refusal.
		if (i == R.id.im_chat_video_answer_refuse_button) {
			dealDeny();
			Toast.makeText(this, "通话结束", Toast.LENGTH_LONG).show();
			sendMssage("已拒绝");
		}
	}

	/**
	 * 发送消息
	 */
	private void sendMssage(final String s) {
		// The message is written to videoBean on the calling thread and then sent on the executor;
		// a send failure is only logged, so callers never see it.
		videoBean.setActionMessage(s);
		getExecutor().execute(new Runnable() {

			@Override
			public void run() {
				try {
					videoService.sendIMRecord(videoBean);
				} catch (Exception e) {
					Log.e("VIDEO_LOG", String.valueOf(e
							.getStackTrace()));
				}

			}
		});
	}

	/**
	 * 接受通话答复
	 */
	private void dealAccept() {
		// Stops the tick thread before replying, so no timeout fires after the reply; finish then
		// ends this screen.
		isAnimation = false;
		videoUtil.sendAccept();
		this.finish();
	}

	/**
	 * 拒绝通话答复
	 */
	private void dealDeny() {
		isAnimation = false;
		videoUtil.sendDeny();
		this.finish();
	}

	/**
	 * 取消通话答复
	 */
	private void dealStop() {
		// Used both by the cancel button and by the 60 second timeout of an outgoing call.
		isAnimation = false;
		videoUtil.sendStopinvite();
		this.finish();
	}

	/**
	 * 初始化界面
	 */
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initUI() {
		// Everything else reads from videoUtil, so it is created first; the bean it returns gets
		// the local user name and device id from the thrift memory store.
		videoUtil = VideoUtil.creator(this);
		videoUtil.setActivity(this);
		videoBean = videoUtil.getVideoBean();
		videoBean.setSenderName(memory.getUserName());
		videoBean.setSenderDeviceId(memory.getDeviceId());

		videoService = videoUtil.getVideoService();
		
		avatarImageView = (SpecialCircleImageView) findViewById(R.id.im_chat_video_invite_itme_avatar_view);
		avatarImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		name = (TextView) findViewById(R.id.im_chat_video_invite_itme_name_text);
		message = (TextView) findViewById(R.id.im_chat_video_invite_msg_text);
		inviteLayout = (LinearLayout) findViewById(R.id.im_chat_video_invite_layout);
		answerLayout = (LinearLayout) findViewById(R.id.im_chat_video_answer_layout);
		videocallContainer = (RelativeLayout) findViewById(R.id.im_chat_video_call_container);
		videocallContainer.setBackground(videoUtil.zoomDrawable(
				R.drawable.im_chat_icon_video_bg, 800, 600));
		inviteCancelBt = (ImageButton) findViewById(R.id.im_chat_video_invite_cancel_button);
		inviteCancelBt.setOnClickListener(this);
		inviteAcceptBt = (ImageButton) findViewById(R.id.im_chat_video_answer_accept_button);
		inviteAcceptBt.setOnClickListener(this);
		answerRefuseBt = (ImageButton) findViewById(R.id.im_chat_video_answer_refuse_button);
		answerRefuseBt.setOnClickListener(this);
		answerAcceptBt = (ImageButton) findViewById(R.id.im_chat_video_answer_refuse_button);
		answerAcceptBt.setOnClickListener(this);

		// Any value other than "onInvited", including a missing extra, selects the outgoing
		// layout.
		comeFrom = getIntent().getStringExtra("COMEFROM");
		// The record follows the call's direction: an incoming call is sent by the remote id to the
		// local id, an outgoing one by the local id to the remote id.
		if ("onInvited".equals(comeFrom)) {
			message.setText("邀请你视频聊天");
			answerLayout.setVisibility(View.VISIBLE);
			inviteLayout.setVisibility(View.GONE);

			videoBean.setSenderCode(videoUtil.getDestId());
			videoBean.setReceiverCode(videoUtil.getSelfId());
		} else {
			message.setText("正在等待对方接受邀请");
			inviteLayout.setVisibility(View.VISIBLE);
			answerLayout.setVisibility(View.GONE);
			videoBean.setSenderCode(videoUtil.getSelfId());
			videoBean.setReceiverCode(videoUtil.getDestId());
		}
		// Runs the consultant lookup synchronously on the UI thread that is creating the activity.
		setOnInviteImageAndName();
		myPhrCode = XKBaseThriftSupport.getUserId();
	}
	/**
	 * 获取邀请人的头像和名字
	 */
	private void setInviteImageAndName() {
		// Fetches the local user's info on the executor, then posts to the UI handler. A null
		// result or an empty figure url leaves the name and avatar unchanged. Otherwise a second
		// posted task sets the name and loads the avatar with person_icon as placeholder.
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final XKAccountInformationObject object = xkAccountInformationService
						.getBaseInfo(videoUtil.getSelfId());

				XKActivity.getUithreadhandler().post(new Runnable() {
					@Override
					public void run() {
						if (object == null || "".equals(object.figureUrl)) {
							return;
						}
						XKActivity.getUithreadhandler().post(new Runnable() {
							@Override
							public void run() {
								XKAttachmentObject attachmentObj = new XKAttachmentObject(
										VideoCallActivity.class,
										object.userId,
										object.figureUrl);
								name.setText(object.userName);
								attachmentService.loadAttachment(
										attachmentObj, avatarImageView,
										R.drawable.person_icon,
										new AttachmentFinishLoading() {
											@Override
											public void onAttachmentFinishLoading() {
											}

											@SuppressWarnings("deprecation")
											@Override
											public void onAttachmentFinishLoading(
													Bitmap bitmap) {
												cyvofen.frame.Log.i("FT_ICON",
														"[MainActivity] - LoadPersonalInfoAvatar() -> onAttachmentFinishLoading - XKappApplication.setCacheAvatar(bitmap, "
																+ object.figureUrl
																+ ")");
											}
										});
							}
						});
					}
				});
			}
		});
	}

	private void setOnInviteImageAndName() {
		// Fetches the consultant by the remote id. If one is found with a non-empty figure url, a
		// posted UI task sets the doctor's name and loads the avatar; otherwise both stay as the
		// layout shows them.
		XKConsultantObject object = xkConsultationService
				.getConsultantObject(videoUtil.getDestId());
		if (object != null && !"".equals(object.figureUrl)) {
			final XKConsultantObject obj = object;
			getUithreadhandler().post(new Runnable() {
				@Override
				public void run() {
					XKAttachmentObject attachmentObj = new XKAttachmentObject(
							VideoCallActivity.class, obj.doctorId,
							obj.figureUrl);

					name.setText(obj.doctorName);
					attachmentService.loadAttachment(attachmentObj,
							avatarImageView, R.drawable.person_icon,
							new AttachmentFinishLoading() {
								@Override
								public void onAttachmentFinishLoading() {
								}

								@SuppressWarnings("deprecation")
								@Override
								public void onAttachmentFinishLoading(
										Bitmap bitmap) {
									cyvofen.frame.Log.i("FT_ICON",
											"[MainActivity] - LoadPersonalInfoAvatar() -> onAttachmentFinishLoading - XKappApplication.setCacheAvatar(bitmap, "
													+ obj.figureUrl + ")");
								}
							});
				}
			});
		}
	}

	private String getDoctorImageUrlById() {
		// Returns the figure url of the first entry, in the list fetched with arguments 0 and 500,
		// whose sender id equals the remote id, or null if none matches; TextUtils.equals also
		// matches two nulls.
		List<CMLastChatQueryObject> lastChatQueryObjects = cms
				.getConsultLastChatList(0, 500);
		CMLastChatQueryObject tempObj = null;
		for (CMLastChatQueryObject obj : lastChatQueryObjects) {
			if (TextUtils.equals(obj.getSendId(), videoUtil.getDestId())) {
				tempObj = obj;
				break;
			}
		}
		if (tempObj == null)
			return null;
		return tempObj.getFigureUrl();
	}

	/**
	 * 开启系统铃声
	 */
	private void startSystemRing() throws IllegalStateException, IOException {
		// The player is stored in mMediaPlayer before any early return, so onPause always has an
		// object to call stop on.
		mMediaPlayer=new MediaPlayer();
		// Plays the user's default phone ringtone on the ring stream, so it follows the ringer
		// volume. A phone whose ringtone is set to none has no uri and rings with nothing.
		Uri ringtone = getSystemDefultRingtoneUri();
		if (ringtone == null) {
			return;
		}
		mMediaPlayer.setDataSource(this, ringtone);
		getSystemService(Context.AUDIO_SERVICE);
		// The stream type must be set before prepare for it to take effect.
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		mMediaPlayer.setLooping(true);
		mMediaPlayer.prepare();
		mMediaPlayer.start();
	}

	/**
	 * 获取系统默认铃声的Uri
	 */
	private Uri getSystemDefultRingtoneUri() {
		return RingtoneManager.getActualDefaultRingtoneUri(this,
				RingtoneManager.TYPE_RINGTONE);
	}

	/**
	 * 在onPause()中停止系统铃声。
	 */
	private void stopStstemRing() throws IllegalStateException {
		mMediaPlayer.stop();
	}

	private void getVibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Used when accepting and when the screen pauses during a chat.
		vibrator.vibrate(200);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Returning true for back and home consumes them, so back cannot dismiss the ringing
		// screen; every other key gets the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@SuppressWarnings("unused")
	private void addNotification() {

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Builds the notification with the old constructor and setLatestEventInfo; tapping it
		// opens VideoActivity through request code 1, and auto-cancel then removes it.
		Notification n = new Notification(R.drawable.chat_icon, "Hello,there!",
				System.currentTimeMillis());
		n.flags = Notification.FLAG_AUTO_CANCEL;

		Intent i = new Intent(this, VideoActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 1, i,
				PendingIntent.FLAG_UPDATE_CURRENT);

		n.setLatestEventInfo(this, "视频通话中，轻击已继续.", "视频通话中，轻击已继续.",
				contentIntent);

		// Posting with the fixed id 1 means a later call replaces this notification instead of
		// adding another.
		nm.notify(1, n);
	}

}
