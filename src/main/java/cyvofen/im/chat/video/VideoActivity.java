/*
 * Runs a full-screen video call screen. onCreate inflates the layout, then createUI obtains the
 * shared VideoUtil and registers a pre-draw listener that, once the remote container has a size,
 * creates the remote and local stream views and opens the camera. initWork registers a broadcast
 * receiver and starts a polling thread that publishes the local stream once the chat has started.
 * Broadcasts are forwarded to a Handler that re-enables the camera-switch button, shows connection
 * stats and warns about low bitrate. Hang-up records the call duration, tears down the stream and
 * finishes; onDestroy stops polling, clears the views and starts IMChatVideoService.
 */
package cyvofen.im.chat.video;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.intel.webrtc.base.ConnectionStatsReport;
import com.intel.webrtc.base.VideoStreamsView;

import cyvofen.cdpm.frame.XKRelativeActivity;
import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;
import cyvofen.im.chat.video.service.VideoService;
import cyvofen.im.chat.video.service.bean.VideoBean;

public class VideoActivity extends XKRelativeActivity implements
		View.OnClickListener {
	private String TAG = "VIDEO_LOG";
	private VideoUtil videoUtil;
	private VideoStreamsView localView, remoteView;
	private LinearLayout remoteContainer, localContainer;
	private LinearLayout controlLayout;
	private ImageButton hangupBt, cameraChangeBt;
	private String comeFrom;
	private long startTime, stopTime;
	private Boolean LocalViewReady = false;
	private Boolean RemoteViewReady = false;
	/**
	 * Shared between the polling thread and the main thread, which clears it in onDestroy;
	 * volatile so the loop sees that write.
	 */
	private volatile Boolean isRun = true;
	private FrameLayout remoteContainerLayout, videoLayout;
	private PeerHandler peerThread;
	private VideoService videoService;
	private VideoBean videoBean;
	private String useedTime;

	// ////提示用户，收到loss packet 提示用
	private TextView connectionStats;
	final private int HANDLER_MESSAGE_KEY_ENABLE_CAMERA_BT = 1001001;
	/**
	 * Two seconds, used as the delay before the camera-switch button is re-enabled.
	 */
	final private int HANDLER_MESSAGE_DELAY_TIME = 2*1000;
	final private int HANDLER_MESSAGE_KEY_UPDATE_CONNECTION_STATS = 1001002;

	protected void onCreate(Bundle savedInstanceState) {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this
				.getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The layout is set before super.onCreate, and createUI's findViewById calls depend on it
		// having been inflated.
		setContentView(R.layout.im_chat_video, 1);
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		// createUI must run first because it assigns videoUtil, which initWork uses right away.
		createUI();
		initWork();

	}

	private void initWork() {
		////注册cameraChangeBt能用
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("VIDEO_ACTION_ENABLE_CAMERA_BT");
		intentFilter.addAction("CONNECTION_STATS_REPORT");
		// Registered here and unregistered in onDestroy, so both broadcasts are only handled while
		// the activity is alive.
		registerReceiver(receiver, intentFilter);

		videoUtil.setSpeakerPhoneOn(this, true);
		comeFrom = getIntent().getStringExtra("COMEFROM");

		Thread thread = new Thread(new Runnable() {
			public void run() {
				// Polls every 100 ms until the chat is started and a local stream exists, then
				// publishes once and stops the loop; isRun is also cleared in onDestroy to end
				// the loop when the activity goes away.
				while (isRun) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// isRun is checked again after the sleep, so a clear from onDestroy during the
					// sleep stops startVideo from running.
					if (isRun && videoUtil.isChatStarted() && videoUtil.isHaveLocalStream()) {
						startVideo();
						Log.d(TAG, "should be attach local and remote view");
						isRun = false;
					}
				}
			}
		});
		thread.start();
		// The hang-up duration is measured from here, so it includes the time before the
		// connection is made.
		startTime = System.currentTimeMillis();
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume");

	}

	/**
	 * Called from the polling thread rather than the UI thread, and only once per activity.
	 */
	private void startVideo() {
		videoUtil.sendPublish();

	}

	private void createUI() {

		// Later calls read the bean and the service from this VideoUtil, so it must be created
		// before them.
		videoUtil = VideoUtil.creator(VideoActivity.this);
		videoUtil.setActivity(this);
		videoBean=videoUtil.getVideoBean();
		videoService=videoUtil.getVideoService();
		
		remoteContainerLayout = (FrameLayout) findViewById(R.id.remote_view_container_layout);
		videoLayout = (FrameLayout) findViewById(R.id.im_chat_video_layout);

		controlLayout = (LinearLayout) findViewById(R.id.video_control_layout);
		remoteContainer = (LinearLayout) findViewById(R.id.remote_view_container);
		localContainer = (LinearLayout) findViewById(R.id.local_view_container);
		hangupBt = (ImageButton) findViewById(R.id.im_chat_video_hang_up_button);
		cameraChangeBt = (ImageButton) findViewById(R.id.im_chat_video_camera_change_button);
		this.connectionStats = (TextView) findViewById(R.id.connection_stats_text);

		hangupBt.setOnClickListener(this);
		cameraChangeBt.setOnClickListener(this);
		remoteContainer.setOnClickListener(this);
		localContainer.setOnClickListener(this);
		// The flag is cleared before the pre-draw listener builds the local view and sets it back
		// to true.
		videoUtil.setLocalViewReady(false);

		ViewTreeObserver localObserver = localContainer
				.getViewTreeObserver();
		localObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {

				return true;
			}

		});

		ViewTreeObserver remoteObserver = remoteContainer
				.getViewTreeObserver();
		remoteObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// onPreDraw fires before every frame; this null check makes the setup run only
				// once. It also waits until layout has given the container a real width and
				// height.
				if (videoUtil.getRemoteView() == null) {
					Point mRemoteSize;
					mRemoteSize = new Point(remoteContainer.getWidth(),
							remoteContainer.getHeight());
					videoUtil.setRemoteView(new VideoStreamsView(
							VideoActivity.this, mRemoteSize));
					remoteContainer.addView(videoUtil
							.getRemoteView());
					Log.d(TAG,
							remoteContainer.getWidth() + " * "
									+ remoteContainer.getHeight());
					videoUtil.setRemoteViewWidth(remoteContainer
							.getWidth());
					videoUtil.setRemoteViewHeight(remoteContainer
							.getHeight());
					RemoteViewReady = true;
					Log.d(TAG, "远程View 已经准备完毕");
					videoUtil.InitLocalCameraTypeOnFront();	
					videoUtil.InitPositiveOrder();
					// The camera is opened only after the remote view exists and the front camera
					// and positive order are set.
					videoUtil.sendOpenLocalCamera();
					if (videoUtil.getLocalView() == null) {
						// The local view is a third of the remote container in each dimension,
						// using integer division: 720x1280 gives 240x426.
						Point mLocalSize = new Point(remoteContainer
								.getWidth() / 3, remoteContainer
								.getHeight() / 3);
						videoUtil.setLocalView(new VideoStreamsView(
								VideoActivity.this, mLocalSize));
						// Mirrored to match the front camera selected just above.
						videoUtil.getLocalView().setMirror(true);
						localContainer.addView(videoUtil
								.getLocalView());
						LocalViewReady = true;
						videoUtil
								.setLocalViewReady(LocalViewReady);
						Log.d(TAG, "LocalView 已经准备完毕");
					}
				}
				return true;
			}

		});
	}

	/**
	 * Formats milliseconds as HH:MM:SS. Each part is zero-padded by prefixing "0" and keeping the
	 * last two characters. For 3,725,000 ms: hour=1 gives "01", minute=(3725000-3600000)/60000=2
	 * gives "02", second=(125000-120000)/1000=5 gives "05", so the result is "01:02:05". Durations
	 * of 100 hours or more return "00:00:00".
	 */
	public String getTimeCount(long mss) {
		if (mss >= 1000l * 3600l * 100l) {
			return "00:00:00";
		} else {
			long hour = mss / (1000l * 3600l);
			String hourStr = "0" + hour;
			hourStr = hourStr.substring(hourStr.length() - 2,
					hourStr.length());
			long minute = (mss - hour * 1000l * 3600) / (1000l * 60l);
			String minuteStr = "0" + minute;
			minuteStr = minuteStr.substring(minuteStr.length() - 2,
					minuteStr.length());
			long second = (mss - hour * 1000l * 3600 - minute * 1000l * 60)
					/ (1000l);
			String secondStr = "0" + second;
			secondStr = secondStr.substring(secondStr.length() - 2,
					secondStr.length());
			return hourStr + ":" + minuteStr + ":" + secondStr;
		}
	}

	@Override
	public void onBackPressed () {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Cleared first so the polling thread stops before the views are cleared.
		isRun = false;
		super.onDestroy();
		videoUtil.clearLocalViewAndRemoteView();
		Intent mIntent = new Intent(this, IMChatVideoService.class);
		mIntent.putExtra("COMEFROM",
				"VIDEO_ACTIVIT");
		startService(mIntent);
		unregisterReceiver(receiver);
	}

	/**
	 * Posts an auto-cancelling notification with id 1. Tapping it reopens VideoActivity;
	 * FLAG_UPDATE_CURRENT replaces any earlier pending intent with request code 1.
	 */
	private void addNotification() {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		CharSequence from = "Hello,there!";
		CharSequence message = "视频通话中，轻击已继续.";
		Notification n = new Notification(R.drawable.chat_icon, from,
				System.currentTimeMillis());
		n.flags = Notification.FLAG_AUTO_CANCEL;
		Intent i = new Intent(this, VideoActivity.class);
		int requestCode = 1;
		PendingIntent contentIntent = PendingIntent.getActivity(this,
				requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
		n.setLatestEventInfo(this, message, message, contentIntent);
		int id = 1;
		nm.notify(id, n);
	}

	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.im_chat_video_hang_up_button) {
			stopTime = System.currentTimeMillis();
			useedTime = getTimeCount(stopTime - startTime);
			String tempMsg = new String("通话已结束"+",通话用时："+useedTime);
			// The toast is posted to the UI-thread handler, while the record upload below runs on
			// the executor, off the UI thread.
			getUithreadhandler().post(new Runnable() {
	            @Override
	            public void run() {
	                /* UI线程更新UI */
	            	
	                Toast.makeText(VideoActivity.this, tempMsg, Toast.LENGTH_LONG)
	                        .show();
	            }
	        });
			
			videoBean.setActionMessage(tempMsg);
			getExecutor().execute(new Runnable() {

	            @Override
	            public void run() {
	            	videoService.sendIMRecord(videoBean);
	            }
	        });
			// Once the chat has started, the stream is unpublished. Before that, the local stream
			// is released and the local view is painted black instead.
			if(videoUtil.isChatStarted()){
				videoUtil.sendUnpublish(false);
			}
			else{
				videoUtil.releaseLocalStream();
				videoUtil.renderLocalViewByBlackFrame();
			}
			finish();
		}
		if (id == R.id.im_chat_video_camera_change_button) {
			if(videoUtil.getNativeCamera().isSwitchCameraSupported()){
				// The button stays disabled until a VIDEO_ACTION_ENABLE_CAMERA_BT broadcast
				// arrives, then the handler re-enables it two seconds later.
				videoUtil.sendUnpublish(true);
				
				cameraChangeBt.setEnabled(false);
			}
		}
		if (id == R.id.remote_view_container) {
			// Tapping the remote video toggles the control bar.
			if (controlLayout.getVisibility() == View.GONE) {
				controlLayout.setVisibility(View.VISIBLE);
			} else {
				controlLayout.setVisibility(View.GONE);
			}
		}
		if (id == R.id.local_view_container) {
			// Tapping the local preview asks videoUtil to swap how the two views are attached.
			videoUtil.changeOrderOfAttachView();
		}

	}


	// prompts the user when the received video bitrate drops below 210
	private boolean isPrompted = false;
	/**
	 * The low-bitrate warning is suppressed until a report with a nonzero received bitrate
	 * arrives.
	 */
	private boolean isFirstNonZeroed = false;
	/**
	 * Counts stats reports and spaces out repeated warnings.
	 */
	private int lastPromptCounter = 0;
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case HANDLER_MESSAGE_KEY_ENABLE_CAMERA_BT:
					VideoActivity.this.cameraChangeBt.setEnabled(true);
					Log.d(TAG, "set cameraChangeBt Enable is true.");
					break;
				case HANDLER_MESSAGE_KEY_UPDATE_CONNECTION_STATS:
					ConnectionStatsReport mReport = (ConnectionStatsReport) msg.obj;
					VideoActivity.this.connectionStats.setText(mReport.toString());
					// Incremented on every report, so the 20-report spacing below counts all
					// reports, not only bad ones.
					lastPromptCounter ++;
	
					// Reports at 0 before the first nonzero rate are ignored. The first nonzero
					// report only sets the flag, even if it is below 210. The next report below
					// 210 warns once. After that, a report below 210 warns again only when the
					// counter is at least 20, and the counter restarts from 1.
					if(!isFirstNonZeroed && 0.0 == mReport.videoReceivedBitsRate){
					
					}
					else if(!isFirstNonZeroed && 0.0 != mReport.videoReceivedBitsRate) {
						isFirstNonZeroed = true;
					}
					else if(!isPrompted && mReport.videoReceivedBitsRate < 210) {
						lastPromptCounter ++;
						netWorkBadPrompt();
						isPrompted = true;
					}
					else if (lastPromptCounter >= 20 && mReport.videoReceivedBitsRate < 210) {
						lastPromptCounter = 1;
						netWorkBadPrompt();
					}
					break;
				default:
					break;
			} // end switch
		} // end handleMessage
	};

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("VIDEO_ACTION_ENABLE_CAMERA_BT".equals(action)) {
				// Delayed by HANDLER_MESSAGE_DELAY_TIME, which is 2000 ms.
				handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_KEY_ENABLE_CAMERA_BT,
						HANDLER_MESSAGE_DELAY_TIME);
				Log.d(TAG, "set cameraChangeBt Enable after 2 sec.");
			}
			else if ("CONNECTION_STATS_REPORT".equals(action)) {
				// The report is passed through the Handler so the TextView is updated on the
				// Handler's thread, not inside onReceive.
				ConnectionStatsReport mReport = (ConnectionStatsReport) intent
						.getParcelableExtra("report");
				Message msg = new Message();
				msg.obj = mReport;
				msg.what = HANDLER_MESSAGE_KEY_UPDATE_CONNECTION_STATS;
				handler.sendMessage(msg);
			}
		}
	};
	
	/**
	 * A short toast is shown at once, then shown again on each one-second tick of a three-second
	 * countdown and at its finish, which keeps the warning visible longer.
	 */
	private void netWorkBadPrompt(){
		final Toast tag = Toast.makeText(this, "对方网络状态不稳定，视频可能卡顿或结束",
				Toast.LENGTH_SHORT);
				tag.show();
		CountDownTimer cdTime = new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
				tag.show();
			}

			public void onFinish() {
				tag.show();
			}
		};
		cdTime.start();
	}
}
