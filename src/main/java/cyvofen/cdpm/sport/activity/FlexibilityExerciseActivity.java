/*
 * Runs a timed flexibility workout of several groups, each made of a lead-in countdown, an
 * exercise period and a rest, then asks how hard it felt and reports duration and calories.
 * onCreate reads the request, and initSportView binds the views and the start button. From then on
 * one Handler drives two self-reposting Runnables: timerThread runs the 3-second lead-in and the
 * rest, and sportThread runs the exercise; they hand over to each other through MSG_TIME_UP and
 * MSG_SPORT_UP. After the last group, initFlexFinish swaps in the finish layout, where the four
 * feeling check boxes gate leaving. setDataResponse then delivers the result either to a class
 * named in the intent or through setResult, and the flags begin and startFinish tell the key and
 * back handlers which stage is running.
 */
package cyvofen.cdpm.sport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyvofen.cdpm.sport.R;
import cyvofen.cdpm.sport.bean.AerobicExerciseResponse;
import cyvofen.cdpm.sport.bean.FlexibilityExerciseRequest;
import cyvofen.cdpm.sport.bean.FlexibilityExerciseResponse;
import cyvofen.cdpm.sport.enums.SportFeeling;
import cyvofen.cdpm.sport.util.NetUtil;
import cyvofen.cdpm.sport.util.StringUtils;
import cyvofen.cdpm.sport.util.TimeFormatUtils;
import cyvofen.cdpm.sport.view.RoundProgressBar;

public class FlexibilityExerciseActivity extends SportBaseActivity implements OnClickListener{

	
	private static final String TAG = FlexibilityExerciseActivity.class.getSimpleName();
	private ImageView mFinish;
	private TextView mSportName;
	private TextView mSportGroup;
	private TextView mSportNum;
	private TextView mFlexGroup;
	private RelativeLayout mFlexBG;
	private ImageView mFlexVideo;
	private ImageView mFlexStart;
	private TextView mFlexSecond;
	private TextView mFlexRest;
	private RoundProgressBar mRoundBar;
	
	/**
	 * Counts only seconds spent in the exercise period, incremented by sportThread; lead-in and
	 * rest seconds are never added, so it is the basis of the valid time and the calories.
	 */
	private float currentTime = 0; // 当前时间(单位:秒)
	private int currentGroup = 1; // 当前组数
	
	private FlexibilityExerciseRequest request;
	private FlexibilityExerciseResponse response;
	private String responseClassName;

	private float bodyWeight = 70.0f; // 默认体重
	private float met = 3.5f; // 默认代谢当量
	/**
	 * Shared countdown for both the lead-in (reset to 3 before each start) and the rest period
	 * (set to the interval in seconds by timerThread).
	 */
	private int timeup = 3;
	private SportFeeling feeling = SportFeeling.NONE;
	/**
	 * Seconds of one group, set in initSportView; used as the denominator of the completion
	 * percentage.
	 */
	private float totalTime = 0;
	boolean startFinish = false;
	private boolean isDone = false; // 是否完成所有的运动 ，true表示完成，false表示未完成
	
	/**
	 * Group whose rest end has already been handled by MSG_TIME_UP; while it equals currentGroup,
	 * a finished countdown starts the exercise, otherwise a rest has just ended and the start
	 * button is shown again.
	 */
	private int cg = 1;
	
	ImageView shadow;
	
	String url;
	Vibrator vb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flex_layout);
		getDataRequest();
		initSportView();
		// Must run after initSportView, because setOnClickListener there makes the view clickable
		// again; disabling it here keeps that listener, which dereferences getSportVideo(), from
		// running without a URL.
		if(request == null ||request.getSportVideo() == null || request.getSportVideo().getVideoUrl() == null)
		{
			mFlexVideo.setImageResource(R.drawable.video_pause);
			mFlexVideo.setClickable(false);
		}
	}

	@Override
	public void getDataRequest() {
		
		request = (FlexibilityExerciseRequest) getIntent().getSerializableExtra(FlexibilityExerciseRequest.class
				.getName());
		responseClassName = getIntent().getStringExtra("responseClassName");
		
		// Without a request the met and body weight defaults of 3.5 and 70 stay in place, and a
		// two-group workout with a time and interval of 0.5 is used.
		if(request == null){
			// 未传入请求时使用默认数据
			request = new FlexibilityExerciseRequest();
			request.setSportName(getString(R.string.aerobic_title));
			request.setSportGroup(2);
			request.setSportTime(0.5f);
			request.setSportIntervalTime(0.5f);
			
		}else {
			met = request.getMet();
			bodyWeight = request.getBodyWeight();
		}
		
		
	}

	@Override
	public void setDataResponse() {
		response = new FlexibilityExerciseResponse();
		response.setValidTime(currentTime/60); // 单位：分钟
		response.setSportFeeling(feeling);
		// Worked example with the defaults: met 3.5, weight 70 and currentTime 60 s give 3.5 × 3.5
		// × 70 × 1 / 20 = 42.875, then / 10 = 4.2875.
		response.setCalorie((float)(met * 3.5 * bodyWeight * (currentTime / 60) / 20) / 10); // 耗能的计算
		// Compares exercise minutes with groups × time per group; with the defaults 2 × 0.5 = 1,
		// so being done needs currentTime of at least 60 seconds.
		if(currentTime/60 >= request.getSportGroup() * request.getSportTime())
			isDone = true;
		response.setDone(isDone);
		
		// A named class is created by reflection, so it needs a public no-argument constructor and
		// must implement SaveResponse; any failure, including a cast error, is printed and
		// swallowed, and no result is set.
		if(responseClassName != null){
			try {
				FlexibilityExerciseResponse.SaveResponse saveponse = (FlexibilityExerciseResponse.SaveResponse) Class
						.forName(responseClassName).newInstance();
				saveponse.onFlexResult(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			Intent intent = new Intent();
			// The response is stored under the AerobicExerciseResponse class name as key, so the
			// caller must read it with that key.
			intent.putExtra(AerobicExerciseResponse.class.getName(), response);
			setResult(RESULT_OK, intent);
		}
	}
	protected void initFlexFinish() {
		// Clearing begin and setting startFinish moves onKeyDown to the branch that only lets a
		// key through after a feeling is chosen.
		begin = false;
		startFinish = true;
		setContentView(R.layout.sports_finish);
		LinearLayout mReturn = (LinearLayout)findViewById(R.id.sport_back_layout);
		TextView sportName = (TextView) findViewById(R.id.sport_type_title);
		sportName.setOnClickListener(this);
		TextView group = (TextView)findViewById(R.id.group_num);
		TextView num = (TextView)findViewById(R.id.group_count);
		TextView sportInfo = (TextView)findViewById(R.id.textView1);
		ImageView sportSubmit = (ImageView)findViewById(R.id.sport_finish_submit);
		
		// These check boxes exist only in the finish layout, so selectFeeling must not be called
		// before this method has run.
		quite = (CheckBox) findViewById(R.id.quite);
		feili = (CheckBox) findViewById(R.id.feili);
		very_feili = (CheckBox) findViewById(R.id.very_feili);
		relax = (CheckBox) findViewById(R.id.relax);
		
		quite.setOnClickListener(quiteListener);
		feili.setOnClickListener(feiliListener);
		relax.setOnClickListener(rexListener);
		very_feili.setOnClickListener(very_feilionclicklistener);
		
		String completion = "";
		// completion stays empty once the exercise seconds reach groups × seconds per group;
		// otherwise it is a percentage of totalTime, e.g. 15 of 30 seconds gives "50%", appended
		// to the sport name.
		if(currentTime < request.getSportGroup()*TimeFormatUtils.getSecondFromTime(request.getSportTime()))
			completion = (int)(currentTime*100/totalTime) +"%";
		sportName.setText(getString(R.string.sport_aerobic_complate));
		sportName.setVisibility(View.VISIBLE);
		group.setVisibility(View.GONE);
		num.setVisibility(View.GONE);
		sportInfo.setText(getString(R.string.sport_finish_desc, request.getSportName()+completion));
		mReturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectFeeling()) {
					setDataResponse();
					FlexibilityExerciseActivity.this.finish();
				} else {
					Toast.makeText(FlexibilityExerciseActivity.this, getString(R.string.sport_finish_feeling_choose),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Replaces the listener set on the title above, so on the finish screen the title submits
		// like the return and submit buttons once a feeling is chosen.
		sportName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectFeeling()) {
					setDataResponse();
					FlexibilityExerciseActivity.this.finish();
				}
			}
		});
		sportSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectFeeling()) {
					setDataResponse();
					FlexibilityExerciseActivity.this.finish();
				}
			}
		});
		
		
	}
	private void initSportView() {
		shadow = (ImageView)findViewById(R.id.shadow);
		mFinish = (ImageView) findViewById(R.id.sport_back);
		mSportName = (TextView) findViewById(R.id.sport_type_title);
		mSportGroup = (TextView) findViewById(R.id.group_num);
		mSportNum = (TextView) findViewById(R.id.group_count);
		mFlexGroup = (TextView) findViewById(R.id.flex_group);
		mFlexBG = (RelativeLayout) findViewById(R.id.roundBar_bg);
		mFlexVideo = (ImageView) findViewById(R.id.flex_video);
		mFlexStart = (ImageView) findViewById(R.id.flex_start);
		mFlexSecond = (TextView) findViewById(R.id.flex_second);
		mFlexRest = (TextView) findViewById(R.id.flex_rest);
		mRoundBar = (RoundProgressBar) findViewById(R.id.flex_roundBar);
		
		
		mSportName.setText(request.getSportName());
		mSportGroup.setText(String.format(getResources().getString(R.string.flexbility_group_txt),
				request.getSportGroup()));
		
		mSportNum.setText(String.format(getResources().getString(R.string.flexbility_desc), ""
				+ TimeFormatUtils.getSecondFromTime(request.getSportTime())));
		mSportGroup.setVisibility(View.VISIBLE);
		mSportName.setVisibility(View.VISIBLE);
		mSportNum.setVisibility(View.VISIBLE);
		
		mFlexGroup.setText(String.format(getResources().getString(R.string.flexbility_group), currentGroup));
		mFlexSecond.setText(TimeFormatUtils.getSecondFromTime(request.getSportTime()) + "s");
		
		// totalTime and perTime both start at one group's seconds; perTime is then counted down by
		// sportThread and reloaded after each group.
		totalTime = TimeFormatUtils.getSecondFromTime(request.getSportTime());
		perTime = TimeFormatUtils.getSecondFromTime(request.getSportTime());
		
		
		mFinish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the first start the activity finishes at once; once the workout has begun
				// the quit dialog is shown instead.
				if(begin)
					showQuitDialog(FlexibilityExerciseActivity.this);
				else {
					FlexibilityExerciseActivity.this.finish();
				}
			}
		});
		
		mFlexVideo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String videoUrl=request.getSportVideo().getVideoUrl();
				String localurl=StringUtils.getLocalVideoPath(videoUrl, FlexibilityExerciseActivity.this);
				boolean videoStatus=StringUtils.isExistVideoFile(videoUrl, localurl, FlexibilityExerciseActivity.this);
				boolean netStatus=NetUtil.isMobileNet(FlexibilityExerciseActivity.this);
				isSkipToSportVideoActivity(videoStatus, netStatus);
			}
		});

		mFlexStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				begin  = true;
				// The progress bar spans one group's seconds; sportThread sets its progress to the
				// seconds elapsed in the group.
				mRoundBar.setMax(TimeFormatUtils.getSecondFromTime(request.getSportTime()));
				mFlexVideo.setVisibility(View.INVISIBLE);
				mFlexStart.setVisibility(View.INVISIBLE);
				mFlexBG.setVisibility(View.INVISIBLE);
				shadow.setVisibility(View.INVISIBLE);
				mFlexGroup.setVisibility(View.INVISIBLE);
				mFlexSecond.setText(timeup+"s");
				// Shows 3s now, then 2s, 1s and 0s on the next ticks, and the tick after that
				// sends MSG_TIME_UP.
				mHandler.postDelayed(timerThread, 1000);
			}
		});
	}
	
	/**
	 * 判断网络状态,进行跳转
	 * @param videoStatus
	 * @param netStatus
	 */
	private void isSkipToSportVideoActivity(boolean videoStatus,boolean netStatus)
	{
		// Mobile data never streams directly: it plays a local copy or asks through
		// showVideoDialog; on other connections, Wi-Fi or a local copy plays, and with neither a
		// toast is shown.
		if(netStatus)									//移动网络
		{
				if(videoStatus)							//有本地视频
				{
					intentToPlayVideoActivity();		//跳转到视频界面
				}
				else									//无本地视频
				{	
						showVideoDialog();				//显示对话框
				}
		}
		else											//非移动网络
		{
				if(NetUtil.ChecKWiFikNetworkState(this))//是否是WIFI网络
				{
					intentToPlayVideoActivity();		//是WIFI
				}
				else									//是否有本地视频
				{
					if(videoStatus)						
					{
						intentToPlayVideoActivity();	//有本地视频，执行跳转
					}
					else
					{
						Toast.makeText(this, getResources().getString(R.string.playvideo_unnetwork), Toast.LENGTH_SHORT).show();
					}
				}
		}
	
	}
	@Override
	public void intentToPlayVideoActivity() {
		
		Intent intent =new Intent();
		intent.setClass(this, SportVideoPlayerActivity.class);
		intent.putExtra("url", request.getSportVideo().getVideoUrl());
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu, search and volume keys fall into the empty branch and return true, so they are
		// consumed; other keys depend on the stage.
		boolean flag = true;
		// 过滤菜单键、搜索键及音量调节键
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE) ;
		else {
			// During the workout the quit dialog is shown and the key still goes to the default
			// handling; on the finish screen the key is consumed (true) until a feeling is
			// checked.
			if (begin) {
				showQuitDialog(this);
				flag = super.onKeyDown(keyCode, event);
			} else if (startFinish) {
				if (selectFeeling()) {
					flag = super.onKeyDown(keyCode, event);
				}
			}else {
				flag =  super.onKeyDown(keyCode, event);
			}
		}
		return flag;
	}
	boolean begin = false;
	
	protected final static int MSG_TIME_UP = 22;
	protected final static int MSG_SPORT_UP = 24;
	
	/**
	 * All timer steps run on this Handler's thread, so view updates stay ordered with the
	 * Runnables. Each message removes the Runnable that sent it, because that Runnable has already
	 * reposted itself by the time the message is handled.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_TIME_UP:
				mHandler.removeCallbacks(timerThread);
				// Equal values mean the lead-in just ended, so the exercise period begins;
				// otherwise a rest just ended, and the user must press start again, which replays
				// a 3-second lead-in.
				if(cg == currentGroup){
					mFlexBG.setVisibility(View.VISIBLE);
					shadow.setVisibility(View.VISIBLE);
					mFlexGroup.setVisibility(View.VISIBLE);
					mFlexRest.setVisibility(View.INVISIBLE);
					mFlexSecond.setText(TimeFormatUtils.getSecondFromTime(request.getSportTime()) + "s");
					mHandler.postDelayed(sportThread, 1000);
				}else {
					mFlexBG.setVisibility(View.VISIBLE);
					shadow.setVisibility(View.VISIBLE);
					mFlexGroup.setVisibility(View.VISIBLE);
					mFlexRest.setVisibility(View.INVISIBLE);
					mFlexStart.setVisibility(View.VISIBLE);
					timeup = 3;
				}
				// Recording currentGroup here makes the next MSG_TIME_UP for the same group start
				// the exercise. Example: after group 1, currentGroup is 2 and cg is 1, so the rest
				// end shows start and sets cg to 2; the lead-in end then finds 2 == 2.
				cg = currentGroup;
				break;

			case MSG_SPORT_UP:
				mHandler.removeCallbacks(sportThread);
				mFlexBG.setVisibility(View.INVISIBLE);
				shadow.setVisibility(View.INVISIBLE);
				mFlexGroup.setVisibility(View.INVISIBLE);
				mHandler.postDelayed(timerThread, 1000);
				// currentGroup is raised before the check, so with 2 groups the finish screen
				// appears when it reaches 3; timerThread is removed again so no rest runs after
				// the last group.
				currentGroup++;
				mFlexGroup.setText(getString(R.string.group_current, currentGroup));
				mFlexRest.setText(getString(R.string.replace_desc, currentGroup-1));
				mFlexRest.setVisibility(View.VISIBLE);
				if(currentGroup > request.getSportGroup()){
					mHandler.removeCallbacks(timerThread);
					initFlexFinish();
				}
				break;
			}
		}
	};
	
	Runnable timerThread = new Runnable() {
		@Override
		public void run() {
			// Counts down one per second. At 0, the next tick loads the interval into timeup, and
			// that value is what the rest counts down after sportThread finishes the group.
			if(timeup >= 1){
				timeup--;
				mFlexSecond.setText(timeup + "s");
			}else {
				// The interval is converted from minutes to seconds for the rest countdown.
				timeup = TimeFormatUtils.getSecondFromTime(request.getSportIntervalTime());
				mHandler.sendEmptyMessage(MSG_TIME_UP);
				mFlexSecond.setText(perTime+"s");
				// stopVibratorstatus is true only between onResume and onStop, so the vibration at
				// each change happens only in that window.
				if (stopVibratorstatus) {
					vb = (Vibrator) FlexibilityExerciseActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
					vb.vibrate(500);
				}
			}
			mHandler.postDelayed(timerThread, 1000);
		}
	};
	
	private int perTime = 0;
	// MSG_SPORT_UP
	Runnable sportThread = new Runnable() {
		@Override
		public void run() {
			// Each tick adds one second to currentTime and sets progress to the elapsed seconds;
			// e.g. with 30 seconds per group and perTime 20, progress is 10.
			if(perTime >= 1){
				currentTime++;
				perTime--;
				mFlexSecond.setText(perTime +"s");
				mRoundBar.setProgress(TimeFormatUtils.getSecondFromTime(request.getSportTime())-perTime);
			}else {
				// Shows the rest length already held in timeup and reloads perTime for the next
				// group before MSG_SPORT_UP starts the rest.
				mRoundBar.setProgress(0);
				mHandler.sendEmptyMessage(MSG_SPORT_UP);
				mFlexSecond.setText(timeup+"s");
				perTime = TimeFormatUtils.getSecondFromTime(request.getSportTime());
				if (stopVibratorstatus) {
					vb = (Vibrator) FlexibilityExerciseActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
					vb.vibrate(500);
				}
			}
			mHandler.postDelayed(sportThread, 1000);
		}
	};
	
	//运动结束界面四个单选框选择按钮
	CheckBox very_feili,quite,relax,feili;
	boolean radio_status = false;
	int feel_status = 0;
	
	/**
	 * Each of the four feeling listeners unchecks the other three so that at most one stays
	 * checked. It records its feeling even when the click unchecked its own box; feel_status is 3
	 * when checked and 0 otherwise.
	 */
	private OnClickListener very_feilionclicklistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox)v;
			radio_status = cb.isChecked();
			if (radio_status==true) {
				feel_status = 3;
			} else {
				feel_status = 0;
			}
			relax.setChecked(false);
			feili.setChecked(false);
			quite.setChecked(false);
			feeling = SportFeeling.VERY_LABORIOUS;
		}
	};
	
	OnClickListener rexListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			radio_status =cb.isChecked();
			if (radio_status==true) {
				feel_status = 3;
			} else {
				feel_status = 0;
			}
			feili.setChecked(false);
			quite.setChecked(false);
			very_feili.setChecked(false);
			feeling = SportFeeling.RELAXED;
		}
	};
	
	OnClickListener feiliListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			radio_status =cb.isChecked();
			if (radio_status==true) {
				feel_status = 3;
			} else {
				feel_status = 0;
			}
			relax.setChecked(false);
			quite.setChecked(false);
			very_feili.setChecked(false);
			feeling = SportFeeling.LABORIOUS;
		}
	};
	
	OnClickListener quiteListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			radio_status = cb.isChecked();
			if (radio_status == true) {
				feel_status = 3;
			} else {
				feel_status = 0;
			}
			feili.setChecked(false);
			relax.setChecked(false);
			very_feili.setChecked(false);
			feeling = SportFeeling.QUIET;
		}
	};
	
	protected boolean selectFeeling() {
		boolean flag = false;
		// Reads the check box states, not feeling, so a box that was clicked off leaves nothing
		// chosen and blocks leaving.
		if (!quite.isChecked() && !relax.isChecked() && !feili.isChecked() && !very_feili.isChecked()) {
			Toast.makeText(getApplicationContext(), R.string.sport_finish_feeling_choose, Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}
	@Override
	protected void onResume() {
		super.onResume();
		stopVibratorstatus = true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		stopVibratorstatus = false;
	}

	@Override
	protected void onDestroy() {
		// Removing both Runnables and both messages stops the self-reposting loop, which would
		// otherwise keep updating views after the activity is destroyed.
		mHandler.removeCallbacks(timerThread);
		mHandler.removeCallbacks(sportThread);
		mHandler.removeMessages(MSG_TIME_UP);
		mHandler.removeMessages(MSG_SPORT_UP);
		super.onDestroy();
	}
	PopupWindow pop;
	/**
	 * Shows a full-height popup centered on the view with id root; its first button opens the
	 * video player with the request URL, and its second dismisses the popup if it is showing.
	 */
	public void createDialog(Context context) {
		LinearLayout root = (LinearLayout) findViewById(R.id.root);
		View popView = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
		pop = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, true);
		pop.showAtLocation(root, Gravity.CENTER, 0, 0);
		// 对popupWindow里面的控件进行操作
		popView.findViewById(R.id.dialog_button1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(FlexibilityExerciseActivity.this, SportVideoPlayerActivity.class);
				intent.putExtra("url", request.getSportVideo().getVideoUrl());
				startActivity(intent);
			}
		});
		popView.findViewById(R.id.dialog_button2).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (pop.isShowing()) {
					pop.dismiss();
				}
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		// Title clicks open the quit dialog in both states of begin.
		if (v.getId() == R.id.sport_type_title) {
			if (begin) {
				showQuitDialog(FlexibilityExerciseActivity.this);
			} else {
				showQuitDialog(FlexibilityExerciseActivity.this);
			}
		}
	}
}
