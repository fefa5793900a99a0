/*
 * Runs one strength exercise made of several groups, each with a target repetition count, and
 * returns the result to the caller. Repetitions come from taps on a button for type 0, from
 * StepService step callbacks for types 1 to 4 (two steps make one repetition), or from the finish
 * button for other types, where each press counts as one whole group. When a group's target is
 * reached, the ViewFlipper shows a rest page while a CountDownTimer runs the interval, then flips
 * back. After the last group a feeling checkbox must be ticked before setDataResponse builds a
 * StrengthResponse. The counters COUNT_ALL, CURRENT_GROUP_NUM, clicknum, mStep and step are shared
 * by the tap handler, the step handler and the timer.
 */
package cyvofen.cdpm.sport.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;

import cyvofen.cdpm.sport.R;
import cyvofen.cdpm.sport.bean.AerobicExerciseResponse;
import cyvofen.cdpm.sport.bean.SportVideoObject;
import cyvofen.cdpm.sport.bean.StrengthRequest;
import cyvofen.cdpm.sport.bean.StrengthResponse;
import cyvofen.cdpm.sport.enums.SportFeeling;
import cyvofen.cdpm.sport.enums.StrengthType;
import cyvofen.cdpm.sport.interfaces.pushup;
import cyvofen.cdpm.sport.service.MyService;
import cyvofen.cdpm.sport.service.StepService;
import cyvofen.cdpm.sport.util.NetUtil;
import cyvofen.cdpm.sport.util.StringUtils;

public class StrengthActivity extends SportBaseActivity implements pushup {

	/**
	 * Valid repetitions across all groups. It drives both the completion percentage and the
	 * calorie estimate in setDataResponse.
	 */
	int COUNT_ALL = 0; // 完成总个数

	/**
	 * Page markers stored in CURENTPAGE as the flipper moves between the counting page and the
	 * rest countdown page.
	 */
	int PAGE_FEEL = 1;
	int PAGE_SPORTING = 2;
	int PAGE_COUNT = 3;

	int CURENTPAGE = 0;

	boolean qufensenor = true;

	/**
	 * Repetitions left in the current tap-counted group. It starts at the target, is
	 * pre-decremented by countPushUps, and is reset to the target when the rest timer finishes.
	 */
	public int clicknum = 0;

	int mgoal = 0;

	int status = 0;

	/**
	 * Number of groups finished so far. It indexes R.array.num for the group title and is compared
	 * with getSportGroup to choose between resting and finishing.
	 */
	int CURRENT_GROUP_NUM = 0;// 当前组数

	private StrengthRequest request;
	private StrengthResponse response;
	private String responseClassName;
	TextView group_num; // 第几组
	TextView group_count; // 每组个数
	TextView sport_type_title; // 动作描述
	ImageView sport_finish; // 完成按钮
	String group_num_txt;
	String group_count_txt;

	TextView sport_desc;

	Intent intent;
	ImageView start_yundong; // 开始运动
	ImageView pushup_click; // 打开计数
	ViewGroup first_group;
	ViewGroup seond_group;
	CheckBox quite; // 安静辛苦程度1
	CheckBox relax; // 轻松的辛苦程度2
	CheckBox feili;// 有点累的辛苦程度3
	CheckBox very_feili;// 非常累的辛苦程度4

	TextView chronometer_count; // 间隔时间

	MyService.MyBinder mybinder;

	protected static final int STEPUPDATE = 0;
	protected static final String TAG = "StrengthActivity";
	/**
	 * Repetitions in the current step-counted group are mStep + step / 2, where step is the latest
	 * value from the step service; count_time resets both to 0 after a rest.
	 */
	int mStep = 0;
	int step = 0;
	private SportFeeling sportFeeling = SportFeeling.NONE;

	/**
	 * Becomes true after the last group; back and submit then require a feeling and deliver the
	 * response.
	 */
	boolean startFinish = false;
	/**
	 * Guards startStepService against starting the service twice. stopStepService clears it.
	 */
	boolean mIsRunning = false;
	boolean isBind = false;
	/**
	 * True from the first start until the last group ends; while set, back asks through the quit
	 * dialog instead of closing.
	 */
	boolean begin = false;
	boolean isMediaBind = false;

	Vibrator vb;
	ViewFlipper pushup_viewFlipper;
	private TextView finishText;
	TextView pushup_click_count; // 数量显示
	Chronometer chronometer;
	TextView reset_desc; // 关于休息的一些描述
	String replace_desc;
	private int intervalTime;
	private int lower;
	private int upper = 0;
	private float sen;
	/**
	 * Per-type tables indexed by type 1 to 4 and read only under a range guard. For example, type
	 * 2 gives sensitivity 0.98 and interval bounds 500 and 1800. For other types, sen stays 0 and
	 * the service gets the type-1 bounds.
	 */
	private int[] lowers = { 0, 400, 500, 300, 400 };
	private int[] uppers = { 0, 2200, 1800, 1600, 1200 };
	private float[] sport_sensitivitys = { 0, 0.784f, 0.98f, 0.686f, 1.176f };
	private int type;
	private boolean isDone = false;

	String url;

	ImageView guankanshipin;

	/**
	 * Whether taps count. It is cleared while resting after a step-counted group and after
	 * finishing, and set again by startPushUp.
	 */
	boolean isdonging = true;

	String group_current;
	TextView group_tilte;
	PopupWindow pop;

	boolean startStatus = false;
	/**
	 * Receives step values from the service callback and applies them on the thread that built the
	 * activity, where the views may be changed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 更新步数
			case STEPUPDATE:
				// One repetition is counted each time the step value is even. For step values 1,
				// 2, 3, 4, COUNT_ALL rises at 2 and at 4.
				step = msg.arg1;
				if (step % 2 == 0) {
					mybinder.playMedia("s1", getApplicationContext());
					COUNT_ALL++;
				}
				// Shows the repetitions still left. For example, a target of 10 and step 7 gives
				// 10 - (0 + 3) = 7.
				pushup_click_count.setText(""
						+ (request.getSportNumber() - (mStep + step / 2)));
				// The group ends only when the count equals the target exactly.
				if (request.getSportNumber() == mStep + step / 2) {
					CURRENT_GROUP_NUM++;
					if (CURRENT_GROUP_NUM < request.getSportGroup()) {
						pushup_click_count.setText("0");
						group_tilte
								.setText(String
										.format(group_current,
												getResources()
														.getStringArray(
																R.array.num)[CURRENT_GROUP_NUM]));
						pushup_viewFlipper.showNext();
						CURENTPAGE = PAGE_COUNT;
						reset_desc.setText(String.format(replace_desc, ""
								+ CURRENT_GROUP_NUM));
						// The float interval is cast to whole seconds before the milliseconds are
						// computed. For example, 30.0 gives 30 and then 30000 ms, while the
						// default 0.1 gives 0 and so no wait.
						intervalTime = (int) request.getSportIntervalTime();
						isdonging = false;
						count_time(
								(int) request.getSportIntervalTime() * 1000,
								chronometer_count);
					} else {
						startFinish = true;
						begin = false;
						pushup_viewFlipper.showPrevious();
						group_count.setVisibility(View.GONE);
						group_num.setVisibility(View.GONE);
						String completion;
						// The percentage uses integer division. For example, 15 of 2 × 10 gives
						// 1500 / 20 = 75, shown as "75%". It stays empty once every repetition is
						// done.
						if (COUNT_ALL >= request.getSportGroup()
								* request.getSportNumber()) {
							completion = "";
						} else {
							completion = COUNT_ALL * 100
									/ (request.getSportGroup()
									* request.getSportNumber()) + "%";
						}
						isdonging = false;
						finishText.setText(getResources().getString(
								R.string.sport_aerobic_cong)
								+ request.getSportName() + "  " + completion);
					}
					// The step service is unbound and stopped after every group; startPushUp
					// starts and binds it again on the next start tap.
					status = 2;
					unbindStepService();
					stopStepService();

				}
				break;
			}
		}
	};
	/**
	 * Forwards each new step value to mHandler as arg1; speed and max/min updates are ignored.
	 */
	private StepService.ICallback callback = new StepService.ICallback() {

		@Override
		public void stepsChanged(int value) {
			mHandler.sendMessage(mHandler.obtainMessage(STEPUPDATE, value, 0));
		}

		@Override
		public void speedChanged(int value) {
		}

		@Override
		public void notifyMaxMin(int max, double subtractionValue) {
		}
	};

	/**
	 * Once StepService connects, it registers the step callback and passes the sensitivity and the
	 * lower/upper interval bounds for the current type.
	 */
	private ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			mService = ((StepService.StepBinder) service).getService();
			mService.registerCallback(callback);
			mService.setSensitivity(sen);
			if (type < 5 && type > 0) {
				mService.setInternalTime(lowers[type], uppers[type]);
			} else {
				mService.setInternalTime(lowers[1], uppers[1]);
			}
		}
	};
	private StepService mService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getDataRequest must run first, because setTitleText and init read request and type. The
		// video button is disabled when the request has no video URL.
		setContentView(R.layout.sport_type_pushup);
		getDataRequest();
		setTitleText();
		init();
		if (request.getSportVideo() == null
				|| request.getSportVideo().getVideoUrl() == null) {
			guankanshipin.setImageResource(R.drawable.video_pause);
			guankanshipin.setEnabled(false);
		}

	}

	/**
	 * Shows the first group's title by filling group_current with the first entry of R.array.num
	 * and removing the spaces.
	 */
	private void setTitleText() {
		group_tilte = (TextView) findViewById(R.id.group_tilte);
		group_current = getResources().getString(R.string.group_current);
		String content = String.format(group_current, getResources()
				.getStringArray(R.array.num)[0]);
		group_tilte.setText(content.replace(" ", ""));
	}

	/**
	 * 获取数据请求
	 */
	@Override
	public void getDataRequest() {
		// The request is read under its class name as the key. Without one, a default is built: 2
		// groups of 10, OTHERS type, a 0.1 s interval and an empty video object.
		request = (StrengthRequest) getIntent().getSerializableExtra(
				StrengthRequest.class.getName());

		responseClassName = getIntent().getStringExtra("responseClassName");

		if (request == null) {
			// 拼数据
			request = new StrengthRequest();
			request.setSportName(getResources()
					.getString(R.string.aerobic_title));
			request.setSportGroup(2);
			request.setSportNumber(10);
			request.setSportType(StrengthType.OTHERS);
			request.setSportIntervalTime(0.1f);
			request.setSportVideo(new SportVideoObject());
		}

		type = request.getSportType().getType();

		if (type > 0 && type < 5) {
			sen = sport_sensitivitys[type];
		}

	}

	/**
	 * 返回数据对象
	 */
	@Override
	public void setDataResponse() {
		// Calorie is COUNT_ALL × 3.5 × met × weight × (unit time / 60) / 20, then divided by 10.
		// For example, 20 repetitions, met 4, 60 kg and unit time 3 give 20 × 2.1 = 42, reported
		// as 4.2.
		response = new StrengthResponse();
		response.setValidSportCount(COUNT_ALL);
		response.setSportFeeling(sportFeeling);
		float sport_time = request.getStrengthUnitTime();

		float bodyWeight = request.getBodyWeight();
		double met = request.getMet();

		float calorie = COUNT_ALL
				* (float) (3.5 * met * bodyWeight * (sport_time / 60.0f) / 20);

		response.setCalorie(calorie / 10.0f);

		if (COUNT_ALL >= request.getSportGroup() * request.getSportNumber()) {
			// isDone is only ever set to true here, never cleared.
			isDone = true;
		}
		response.setDone(isDone);
		// With a class name, that class is created through its no-argument constructor, cast to
		// SaveResponse and given the response; any failure is only printed. Otherwise the response
		// becomes the activity result under the AerobicExerciseResponse class name.
		if (responseClassName != null) {
			try {
				StrengthResponse.SaveResponse saveponse = (StrengthResponse.SaveResponse) (Class
						.forName(responseClassName)).newInstance();
				saveponse.onStrengthResult(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra(AerobicExerciseResponse.class.getName(), response);
			this.setResult(RESULT_OK, intent);
		}
	}

	/**
	 * Looks up the views, attaches the listeners and fills the texts from the request. It needs
	 * request and type to be set already.
	 */
	public void init() {
		sport_desc = (TextView) findViewById(R.id.sport_desc);
		first_group = (ViewGroup) findViewById(R.id.first_group);
		seond_group = (ViewGroup) findViewById(R.id.seond_group);
		quite = (CheckBox) findViewById(R.id.quite);
		feili = (CheckBox) findViewById(R.id.feili);
		very_feili = (CheckBox) findViewById(R.id.very_feili);
		relax = (CheckBox) findViewById(R.id.relax);

		quite.setOnClickListener(quiteListener);
		feili.setOnClickListener(feiliListener);
		relax.setOnClickListener(rexListener);
		very_feili.setOnClickListener(very_feilionclicklistener);

		clicknum = request.getSportNumber();

		findViewById(R.id.sport_back_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// After finishing, a feeling is required before leaving. Before starting,
						// counted types close directly while other types ask through the quit
						// dialog.
						if (startFinish) { // 运动完成可以不予退出
							if (selectFeeling()) {
								setDataResponse();
								finish();
							} else {
								Toast.makeText(
										StrengthActivity.this,
										getString(R.string.sport_finish_feeling_choose),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							if (startStatus) {
								if (begin == true) {
									showQuitDialog(StrengthActivity.this);
								} else {
									finish();
								}
							} else {
								if (type < 5) {
									finish();
								} else {
									showQuitDialog(StrengthActivity.this);
								}
							}
						}
					}
				});
		intervalTime = (int) request.getSportIntervalTime();
		mgoal = request.getSportNumber();
		group_num = (TextView) findViewById(R.id.group_num);
		sport_finish = (ImageView) findViewById(R.id.sport_finish);
		group_num_txt = getResources().getString(R.string.group_num_txt);
		group_count_txt = getResources().getString(R.string.group_count_txt);
		group_num.setText(String.format(group_num_txt,
				"" + request.getSportGroup()));
		group_num.setVisibility(View.VISIBLE);
		group_count = (TextView) findViewById(R.id.group_count);
		group_count.setText(String.format(group_count_txt,
				"" + request.getSportNumber()));
		group_count.setVisibility(View.VISIBLE);

		sport_type_title = (TextView) findViewById(R.id.sport_type_title);
		sport_type_title.setText(request.getSportName());
		sport_type_title.setVisibility(View.VISIBLE);

		pushup_click = (ImageView) findViewById(R.id.pushup_click);
		pushup_click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap counts only while counting is allowed and the type is tap-counted (type
				// 0).
				if (isdonging) {
					if (type == 0 && qufensenor) {
						handlePushUp();
					}
				}

			}
		});
		// Stays unclickable until startPushUp enables it for type 0.
		pushup_click.setClickable(false);

		guankanshipin = (ImageView) findViewById(R.id.guankanshipin);
		guankanshipin.setOnClickListener(dialogOnClickListener);

		start_yundong = (ImageView) findViewById(R.id.start_yundong);

		sport_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Counted types only ask to quit. Other types count each press as a whole group,
				// adding the group target to COUNT_ALL.
				if (type <= 4) { // 计数判断
					showQuitDialog(StrengthActivity.this);
				} else {
					// 按照时间结束的运动
					CURRENT_GROUP_NUM++;
					COUNT_ALL += request.getSportNumber();
					if (CURRENT_GROUP_NUM < request.getSportGroup()) {
						pushup_click_count.setText("0");

						String content = String.format(group_current,
								getResources().getStringArray(R.array.num)[CURRENT_GROUP_NUM]);
						group_tilte.setText(content.replace(" ", ""));

						pushup_viewFlipper.showNext();
						CURENTPAGE = PAGE_COUNT;
						reset_desc.setText(String.format(replace_desc, ""
								+ CURRENT_GROUP_NUM));
						intervalTime = (int) request.getSportIntervalTime();
						isdonging = false;
						count_time(
								(int) request.getSportIntervalTime() * 1000,
								chronometer_count);
					} else {
						startFinish = true;
						begin = false;
						pushup_viewFlipper.showPrevious();
						group_count.setVisibility(View.GONE);
						group_num.setVisibility(View.GONE);
						isdonging = false;
						finishText.setText(getString(R.string.sport_aerobic_cong)
								+ request.getSportName());
						sport_type_title
								.setText(getString(R.string.sport_aerobic_complate));

					}
					status = 2;
				}
			}
		});

		chronometer_count = (TextView) findViewById(R.id.chronometer_count);
		reset_desc = (TextView) findViewById(R.id.reset_desc);
		replace_desc = getResources().getString(R.string.replace_desc);
		pushup_viewFlipper = (ViewFlipper) findViewById(R.id.pushup_viewFlipper);

		pushup_click_count = (TextView) findViewById(R.id.pushup_click_count);
		pushup_click_count.setText(" " + request.getSportNumber());

		findViewById(R.id.sport_finish_submit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Without a chosen feeling after finishing, the submit press does nothing.
						if (startFinish) {
							if (selectFeeling()) {
								setDataResponse();
								finish();
							}
						} else {
							showQuitDialog(StrengthActivity.this);
						}
					}
				});
		finishText = (TextView) findViewById(R.id.sport_finish_info);
		// Types 0 to 4 are counted, by tap or by the step sensor, and need the start button; all
		// other types start with the finish button shown.
		if (type >= 0 && type < 5) {
			start_yundong.setVisibility(View.VISIBLE);
			sport_desc.setVisibility(View.VISIBLE);
			sport_finish.setVisibility(View.INVISIBLE);
			sport_desc.setText(String.format(
					getResources().getString(R.string.force_desc),
					request.getSportName()));
		} else {
			sport_desc.setVisibility(View.GONE);
			start_yundong.setVisibility(View.GONE);
			sport_finish.setVisibility(View.VISIBLE);
		}
		start_yundong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startPushUp();
			}
		});
	}

	/**
	 * Sound service binding and tap enabling happen only before the first group is done. Every
	 * press hides start, shows finish and, for types 1 to 4, starts and binds the step service
	 * again.
	 */
	public void startPushUp() {
		isdonging = true;
		startStatus = true;
		if (CURRENT_GROUP_NUM == 0) {
			begin = true;
			if (request != null) {
				pushup_click_count.setText("" + request.getSportNumber());
				CURENTPAGE = PAGE_SPORTING;
				// Bound through the application context, so onDestroy unbinds through the same
				// context.
				getApplicationContext().bindService(
						new Intent(this, MyService.class), sconnect,
						BIND_AUTO_CREATE);
				isMediaBind = true;
				if (type == 0) {
					pushup_click.setClickable(true);
				} else if (type >= 5) {
				}
			}
		}
		start_yundong.setVisibility(View.GONE); // 隐藏开始按钮
		sport_finish.setVisibility(View.VISIBLE); // 显示完成按钮

		if (type > 0 && type < 5) {
			startStepService();
			bindStepService();
		}
	}

	/**
	 * True when any of the four feeling boxes is ticked; it does not look at sportFeeling.
	 */
	protected boolean selectFeeling() {
		return quite.isChecked() || relax.isChecked() || feili.isChecked()
				|| very_feili.isChecked();
	}

	// 停止步数检测器
	private void stopStepService() {

		// Stops the service only if it is connected and was started, but always clears the running
		// flag.
		if (mService != null && mIsRunning) {
			stopService(new Intent(this, StepService.class));
		}
		mIsRunning = false;
	}

	private void unbindStepService() {
		if (isBind) {
			unbindService(connection);
			isBind = false;
		}

	}

	private void bindStepService() {

		// isBind is set right after the call, without checking what bindService returned.
		bindService(new Intent(getApplicationContext(), StepService.class),
				connection, Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
		isBind = true;
	}

	private void startStepService() {
		if (!mIsRunning) {
			mIsRunning = true;
			startService(new Intent(getApplicationContext(), StepService.class));
		}
	}

	// 退出运动
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Defaults to true, so the back key is consumed whenever a dialog or toast is shown
		// instead. It reaches super only when leaving is allowed, after the response has been set
		// if the exercise finished.
		boolean flag = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if (type < 5) {
				if (begin) {
					showQuitDialog(this);
				} else {
					if (startFinish && !selectFeeling()) {
						Toast.makeText(this,
								getString(R.string.sport_finish_feeling_choose),
								Toast.LENGTH_SHORT).show();
					} else {
						if (startFinish) {
							setDataResponse();
						}
						flag = super.onKeyDown(keyCode, event);
					}
				}
			} else {
				if (startFinish) {
					if (!selectFeeling()) {
						Toast.makeText(this,
								getString(R.string.sport_finish_feeling_choose),
								Toast.LENGTH_SHORT).show();
					} else {
						setDataResponse();
						flag = super.onKeyDown(keyCode, event);
					}
				} else {
					showQuitDialog(this);
				}
			}

		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}

	// 统计按钮
	private int countPushUps() {
		// Pre-decrement returns the new remainder, so 10 becomes 9 on the first tap.
		return --clicknum;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// stopVibratorstatus is true while the activity is in the foreground and false after
		// onStop.
		stopVibratorstatus = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopVibratorstatus = false;
	}

	/**
	 * Each tap lowers the remainder and adds to COUNT_ALL. A sound plays while repetitions remain,
	 * and a remainder of exactly 0 ends the group. A negative remainder is only displayed and does
	 * not end another group.
	 */
	public void handlePushUp() {
		int count = countPushUps();
		pushup_click_count.setText("" + count);
		COUNT_ALL++;

		if (count > 0) {
			mybinder.playMedia("s1", getApplicationContext());
		} else if (count < 0) {
			pushup_click_count.setText("" + count);
		} else if (count == 0) {
			CURRENT_GROUP_NUM++;

			if (CURRENT_GROUP_NUM < request.getSportGroup()) {
				group_tilte.setText(String.format(group_current, getResources()
						.getStringArray(R.array.num)[CURRENT_GROUP_NUM]));
				pushup_viewFlipper.showNext();
				CURENTPAGE = PAGE_COUNT;
				reset_desc.setText(String.format(replace_desc, ""
						+ CURRENT_GROUP_NUM));
				intervalTime = (int) request.getSportIntervalTime();
				count_time((int) request.getSportIntervalTime() * 1000,
						chronometer_count);
			} else {
				startFinish = true;
				begin = false;
				pushup_viewFlipper.showPrevious();
				group_count.setVisibility(View.GONE);
				group_num.setVisibility(View.GONE);
				String completion;
				if (COUNT_ALL >= request.getSportGroup()
						* request.getSportNumber()) {
					completion = "";
				} else {
					// Same integer percentage as in the step path. For example, 19 of 20 gives
					// 95%.
					completion = COUNT_ALL * 100 / (request.getSportGroup()
							* request.getSportNumber()) + "%";
				}
				finishText.setText(String.format(
						getString(R.string.sport_finish_desc),
						request.getSportName() + completion));
			}
			status = 2;
		}
	}

	/**
	 * intervalTime must hold the interval in seconds before this is called, because each
	 * one-second tick lowers it and shows it as seconds.
	 */
	public void count_time(long counttime, final TextView time_text) {
		/**
		 * MilliSecondsInFuture: 总时间 CountDownInterval：每次间隔时间
		 */
		new CountDownTimer(counttime, 1 * 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				intervalTime--;
				new SimpleDateFormat("ss");
				time_text.setText(intervalTime + "s");

			}

			@Override
			public void onFinish() {
				if (stopVibratorstatus) {

				}
				// Counting resumes at once only for types above 5. Type 0 stays blocked until
				// startPushUp is pressed again.
				if (type > 5 && type != 0) {
					isdonging = true;
				}
				if (type == 0) {
					isdonging = false;
				}
				pushup_viewFlipper.showPrevious();
				CURENTPAGE = PAGE_SPORTING;
				// Resets the remainder and step counters for the next group, and shows the start
				// button again for counted types.
				clicknum = request.getSportNumber();
				pushup_click_count.setText(" " + clicknum);
				mStep = 0;
				step = 0;
				if (type >= 0 && type < 5) {
					start_yundong.setVisibility(View.VISIBLE);
					sport_finish.setVisibility(View.GONE);
				}
			}

		}.start();
	}

	@Override
	public void RegisterSenor_Proximity() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds the sound service through the application context, matching how it was bound.
		if (isMediaBind) {
			getApplicationContext().unbindService(sconnect);
			isMediaBind = false;
		}
		if (mService != null && mIsRunning) {
			unbindStepService();
			stopStepService();
		}
	}

	/**
	 * Keeps the sound binder used by playMedia, then posts message 110 so the proximity
	 * registration hook runs on the main looper.
	 */
	public ServiceConnection sconnect = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mybinder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mybinder = (MyService.MyBinder) service;
			mhandler.sendEmptyMessage(110);
		}
	};

	Handler mhandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			RegisterSenor_Proximity();
			super.handleMessage(msg);
		};
	};

	/**
	 * feel_status records 3 when the clicked box ends up ticked and 0 otherwise.
	 */
	int feel_status = 0;
	boolean radio_status = false;
	int previous = 0;
	/**
	 * Each feeling box clears the other three, so at most one stays ticked. sportFeeling is set
	 * even when a box is unticked, so it keeps the last clicked value.
	 */
	private View.OnClickListener very_feilionclicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			radio_status = cb.isChecked();
			if (radio_status) {
				feel_status = 3;
			} else {
				feel_status = 0;
			}
			relax.setChecked(false);
			feili.setChecked(false);
			quite.setChecked(false);
			sportFeeling = SportFeeling.VERY_LABORIOUS;

		}
	};

	View.OnClickListener rexListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			radio_status = cb.isChecked();
			if (radio_status) {
				feel_status = 3;
			} else {
				feel_status = 0;
			}
			feili.setChecked(false);
			quite.setChecked(false);
			very_feili.setChecked(false);
			sportFeeling = SportFeeling.RELAXED;

		}
	};

	View.OnClickListener feiliListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			radio_status = cb.isChecked();
			if (radio_status) {
				feel_status = 3;
			} else {
				feel_status = 0;
			}
			relax.setChecked(false);
			quite.setChecked(false);
			very_feili.setChecked(false);
			sportFeeling = SportFeeling.LABORIOUS;

		}
	};

	View.OnClickListener quiteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			radio_status = cb.isChecked();
			if (radio_status) {
				feel_status = 3;
			} else {
				feel_status = 0;
			}
			feili.setChecked(false);
			relax.setChecked(false);
			very_feili.setChecked(false);
			sportFeeling = SportFeeling.QUIET;

		}
	};

	private View.OnClickListener dialogOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Finds the local path for the video URL and checks whether the file already exists
			// there before choosing how to play it.
			String videoUrl = request.getSportVideo().getVideoUrl();
			String localurl = StringUtils.getLocalVideoPath(videoUrl,
					StrengthActivity.this);
			boolean videoStatus = StringUtils.isExistVideoFile(videoUrl,
					localurl, StrengthActivity.this);
			boolean netStatus = NetUtil.isMobileNet(StrengthActivity.this);
			isSkipToSportVideoActivity(videoStatus, netStatus);

		}
	};

	/**
	 * Shows a centred popup whose first button opens the video player with the request's URL and
	 * whose second button dismisses it.
	 */
	public void createDialog(final Context context) {
		LinearLayout root = (LinearLayout) findViewById(R.id.root);
		View popView = LayoutInflater.from(context).inflate(
				R.layout.dialog_layout, null);

		pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		pop.showAtLocation(root, Gravity.CENTER, 0, 0);
		popView.findViewById(R.id.dialog_button1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.setClass(StrengthActivity.this,
								SportVideoPlayerActivity.class);
						intent.putExtra("url", request.getSportVideo()
								.getVideoUrl());
						startActivity(intent);
					}
				});
		popView.findViewById(R.id.dialog_button2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (pop.isShowing()) {
							pop.dismiss();
						}

					}
				});

	}

	private void isSkipToSportVideoActivity(boolean videoStatus,
			boolean netStatus) {
		// On a mobile network, only a cached video plays at once; otherwise showVideoDialog is
		// shown. Off mobile, Wi-Fi or a cached file opens the player, and a toast is shown
		// otherwise.
		if (netStatus) {
			if (videoStatus) {
				intentToPlayVideoActivity();
			} else {
				showVideoDialog();
			}
		} else {
			if (NetUtil.ChecKWiFikNetworkState(this)) {
				intentToPlayVideoActivity();
			} else {
				if (videoStatus) {
					intentToPlayVideoActivity();
				} else {
					Toast.makeText(this,
							getResources().getString(R.string.playvideo_unnetwork),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void intentToPlayVideoActivity() {
		// Passes the remote video URL as the "url" extra, even when a local copy exists.
		intent = new Intent();
		intent.setClass(StrengthActivity.this, SportVideoPlayerActivity.class);
		intent.putExtra("url", request.getSportVideo().getVideoUrl());
		startActivity(intent);
	}
}
