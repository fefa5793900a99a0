/*
 * Runs a timed aerobic exercise session: the stop button starts and binds a step-counting service
 * whose callback feeds step totals through mHandler, while the once-per-second updateThread
 * derives distance, calorie, speed and an active-time counter from those steps. Pressing stop
 * again ends the service and swaps the content view to a finish layout, where one of four feeling
 * checkboxes must be checked before the result goes either to a class named in the launching
 * intent or back as an activity result. A lock toggle disables stop and back and shows mSlider
 * until the handler receives MSG_LOCK_SUCESS. The fields begin and startfinish record the session
 * phase and decide what back presses and title clicks do.
 */
package cyvofen.cdpm.sport.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyvofen.cdpm.sport.R;
import cyvofen.cdpm.sport.bean.AerobicExerciseRequest;
import cyvofen.cdpm.sport.bean.AerobicExerciseResponse;
import cyvofen.cdpm.sport.enums.SportFeeling;
import cyvofen.cdpm.sport.service.StepService;
import cyvofen.cdpm.sport.util.TimeFormatUtils;
import cyvofen.cdpm.sport.view.SliderRelativeLayout;
import cyvofen.cdpm.sport.view.SpeedRelativeLayout;

/**
 * 有氧运动
 */
public class AerobicExerciseRunningActivity extends SportBaseActivity implements
		OnClickListener {
	private SpeedRelativeLayout speedRelativeLayout;
	/**
	 * Message code that mHandler, which is also handed to mSlider, treats as the signal to leave
	 * locked mode and re-enable stop and back.
	 */
	public static int MSG_LOCK_SUCESS = 0x01;
	/**
	 * Message code whose arg1 carries the service's total step count.
	 */
	protected static final int STEPCHANGED = 100;
	protected static final int TIME_COUNT = 0;
	/**
	 * Posted from onResume so the one-second ticks start again after onPause removed them.
	 */
	private static final int MSG_ACTIVITY_RESUME = 3;
	private ImageView mLockScreen;
	private SliderRelativeLayout mSlider;
	private ImageView mReturn;
	private LinearLayout mBack;
	private TextView mSportName;
	private ImageView mSpeedNum;
	private TextView mSportNum;
	private TextView mSportTime;
	private TextView mCalorie;
	private TextView mRange;
	private TextView mStepcount;
	private TextView mHour;
	private TextView mMinutes;
	private TextView mSecond;
	private ImageView mStop;
	private TextView mName;
	private TextView mValidTime;
	private TextView mAllTime;
	private TextView mFinishCalorie;
	private TextView mFinishRange;
	private TextView mFinishCount;
	private ImageView mStepSubmit;
	private AerobicExerciseRequest request;
	private AerobicExerciseResponse response;
	private String responseClassName;
	/**
	 * True while locked; makes onKeyDown swallow back and onAttachedToWindow switch the window
	 * type.
	 */
	private boolean isLocked = false;
	/**
	 * Tracks whether startService has been issued, so a second start or stop is skipped.
	 */
	private boolean mIsRunning = false;
	private boolean isBind = false;
	/**
	 * Derived speed after the strength offset is subtracted; the on-screen timer advances only
	 * while it is above 2.
	 */
	private float speed = 0.0f;
	private int steps = 0;
	private float distance = 0.0f;
	private float calorie = 0.0f;
	private float validTime = 0.0f;
	/**
	 * Default used only when no request arrives in the intent; otherwise getDataRequest overwrites
	 * it, as it does the body height and weight.
	 */
	private float met = 3.5f;
	private float cadence = 0.0f;
	private float cadenceIndex = 0.0f;
	private static final String TAG = "GorunActivity";
	private float bodyHeight = 1.7f;
	private float bodyWeight = 70.0f;
	/**
	 * Number of ticks with positive speed; the calorie formula treats it as seconds and divides by
	 * 60.
	 */
	private int sport_time = 0;
	private float stepLength = 0.0f;
	private int currentStep = 0;
	/**
	 * Wall-clock start of the session; each tick turns the gap to now into whole elapsed seconds.
	 */
	private long currentTime = 0;
	/**
	 * Index into speedViews and speedVariable, both of which have 12 entries, so the request's
	 * strength must lie in 0..11.
	 */
	private int sportstrength = 4;
	/**
	 * Last five distance samples, newest at index 0; the speed is taken from the spread between
	 * the first and last entries.
	 */
	private float[] maxBufferValue = new float[5];
	private int[] speedViews = { R.drawable.speed_num1, R.drawable.speed_num2,
			R.drawable.speed_num3, R.drawable.speed_num4, R.drawable.speed_num9,
			R.drawable.speed_num4, R.drawable.speed_num5, R.drawable.speed_num3,
			R.drawable.speed_num6, R.drawable.speed_num7, R.drawable.speed_num8,
			R.drawable.speed_num3 };
	/**
	 * Per-strength offset subtracted from the computed speed, indexed like speedViews.
	 */
	private float[] speedVariable = { 0.0f, 2.5f, 4.0f, 3.0f, 2.0f, 3.0f, 3.5f,
			4.0f, 6.0f, 8.0f, 10.0f, 4.0f };

	private float all_time = 48.5f;
	private boolean isDone = false;
	private SportFeeling feeling = SportFeeling.NONE;

	/**
	 * Created with no looper argument, so it uses the looper of the thread that builds the
	 * activity; the service callback and the slider reach the views only through it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_LOCK_SUCESS) {
				mLockScreen.setVisibility(View.VISIBLE);
				mStop.setClickable(true);
				mBack.setClickable(true);
				mSlider.setVisibility(View.GONE);
				isLocked = false;
			} else if (msg.what == STEPCHANGED) {
				steps = msg.arg1;
				mStepcount.setText(steps + getString(R.string.aerobic_foot));
			} else if (msg.what == MSG_ACTIVITY_RESUME) {
				mHandler.postDelayed(updateThread, 1000);
			}
		}
	};
	/**
	 * True between a start and a stop click; blocks back and title exits with a toast while set.
	 */
	private boolean begin = false;
	CheckBox feili;
	CheckBox quite;
	CheckBox relax;
	CheckBox very_feili;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gorun);
		// Must run before setUI, which reads the request for the title, the planned time and the
		// strength image.
		getDataRequest();
		setUI();
		setListener();
	}

	private void setUI() {
		mLockScreen = (ImageView) findViewById(R.id.go_run_screen_lock);
		mSlider = (SliderRelativeLayout) findViewById(R.id.slider_back);
		speedRelativeLayout = (SpeedRelativeLayout) findViewById(R.id.speedlayout);
		mStop = (ImageView) findViewById(R.id.stop);
		mSportTime = (TextView) findViewById(R.id.go_run_all_time_view);
		mStepcount = (TextView) findViewById(R.id.stepcount_text);
		mRange = (TextView) findViewById(R.id.range_text);
		mCalorie = (TextView) findViewById(R.id.calorie_text);
		mHour = (TextView) findViewById(R.id.gorun_hour);
		mMinutes = (TextView) findViewById(R.id.gorun_minute);
		mSecond = (TextView) findViewById(R.id.gorun_second);
		mBack = (LinearLayout) findViewById(R.id.sport_back_layout);
		mSportName = (TextView) findViewById(R.id.sport_type_title);
		mSportName.setOnClickListener(this);
		mSportNum = (TextView) findViewById(R.id.group_count);
		mSpeedNum = (ImageView) findViewById(R.id.speed_num_view);
		mSlider.setMainHandler(mHandler);
		mSportName.setText(request.getSportName());
		mSportName.setVisibility(View.VISIBLE);
		mSportNum.setText((int) request.getSportTime()
				+ getString(R.string.sport_or_minute));
		mSportNum.setVisibility(View.VISIBLE);
		mSportTime
				.setText(TimeFormatUtils.getFormatTime(request.getSportTime()));
		// Throws if the request's strength is outside 0..11.
		mSpeedNum.setImageResource(speedViews[request.getSportStrength()]);
		sportstrength = request.getSportStrength();
	}

	private void setListener() {
		// Entering locked mode: stop and back stop reacting until the handler unlocks.
		mLockScreen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mLockScreen.setVisibility(View.GONE);
				mSlider.setVisibility(View.VISIBLE);
				mStop.setClickable(false);
				mBack.setClickable(false);
				isLocked = true;
			}
		});
		mStop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Second press ends the session: ticks are removed, the service is unbound and
				// stopped, and the finish screen replaces this layout.
				if (begin) {
					mStop.setImageResource(R.drawable.start_sport_selector);
					speedRelativeLayout.setSpeed(0.0f);
					mHandler.removeCallbacks(updateThread);
					// Unbind and stop happen only once onServiceConnected has set mService.
					if (mService != null && mIsRunning) {
						unbindStepService();
						stopStepService();
					}
					begin = false;
					startFinish();
				} else {
					// First press starts timing now; the first tick runs one second later and the
					// service is started before it is bound.
					currentTime = System.currentTimeMillis();
					mStop.setImageResource(R.drawable.sport_finish_selector);
					speedRelativeLayout.setSpeed(0.0f);
					mHandler.postDelayed(updateThread, 1000);
					startStepService();
					bindStepService();
					begin = true;
				}
			}
		});
		// While a session runs, leaving is refused with a short toast.
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (begin) {
					Toast.makeText(AerobicExerciseRunningActivity.this,
							"请结束这个运动", Toast.LENGTH_SHORT).show();
				} else {
					finish();
				}
			}
		});
		mSportName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (begin) {
					Toast.makeText(AerobicExerciseRunningActivity.this,
							"请结束这个运动", Toast.LENGTH_SHORT).show();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pending ticks are dropped here; onResume re-posts them through MSG_ACTIVITY_RESUME if a
		// session is still running.
		mHandler.removeCallbacks(updateThread);
	}

	boolean startfinish = false;

	/**
	 * Reads the running values out of the live views before setContentView replaces the layout,
	 * then wires the finish screen, whose three exit controls all submit only after a feeling is
	 * chosen.
	 */
	private void startFinish() {
		startfinish = true;
		String range = (String) mRange.getText();
		String calorie = (String) mCalorie.getText();
		String count = (String) mStepcount.getText();
		// The timer views hold zero-padded integers, so parsing them gives the active hours,
		// minutes and seconds.
		int Hour = Integer.parseInt(mHour.getText().toString());
		int Minute = Integer.parseInt(mMinutes.getText().toString());
		int Second = Integer.parseInt(mSecond.getText().toString());
		setContentView(R.layout.step_finish);
		mReturn = (ImageView) findViewById(R.id.sport_back);
		mName = (TextView) findViewById(R.id.sport_type_title);
		TextView num = (TextView) findViewById(R.id.group_num);
		TextView gcount = (TextView) findViewById(R.id.group_count);
		mAllTime = (TextView) findViewById(R.id.step_finish_all_time_text);
		mValidTime = (TextView) findViewById(R.id.step_finish_valid_time_text);
		mFinishRange = (TextView) findViewById(R.id.step_finish_range_text);
		mFinishCalorie = (TextView) findViewById(R.id.step_finish_calorie_text);
		mFinishCount = (TextView) findViewById(R.id.step_finish_stepcount_text);
		mStepSubmit = (ImageView) findViewById(R.id.step_finish_submit);
		quite = (CheckBox) findViewById(R.id.quite);
		feili = (CheckBox) findViewById(R.id.feili);
		very_feili = (CheckBox) findViewById(R.id.very_feili);
		relax = (CheckBox) findViewById(R.id.relax);
		quite.setOnClickListener(quiteListener);
		feili.setOnClickListener(feiliListener);
		relax.setOnClickListener(rexListener);
		very_feili.setOnClickListener(very_feilionclicklistener);
		mFinishRange.setText(range);
		mFinishCalorie.setText(calorie);
		mFinishCount.setText(count);
		mAllTime.setText(TimeFormatUtils.getFormatTime(request.getSportTime()
				));
		// Active time in seconds; a timer of 00:02:05 gives 0*3600 + 2*60 + 5 = 125.
		mValidTime.setText(TimeFormatUtils.getFormatTime(Hour * 3600 + Minute
				* 60 + Second));
		mName.setText(getString(R.string.sport_aerobic_complate));
		mName.setVisibility(View.VISIBLE);
		num.setVisibility(View.GONE);
		gcount.setVisibility(View.GONE);
		mReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectFeeling()) {
					setDataResponse();
					finish();
				}
			}
		});
		mName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectFeeling()) {
					setDataResponse();
					finish();
				}
			}
		});
		mStepSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectFeeling()) {
					setDataResponse();
					finish();
				}
			}
		});
	}

	/**
	 * Returns true when at least one of the four checkboxes is checked; otherwise shows a toast
	 * and returns false so callers stay on the finish screen.
	 */
	protected boolean selectFeeling() {
		boolean feelingSelected = false;
		if (!quite.isChecked() && !relax.isChecked() && !feili.isChecked()
				&& !very_feili.isChecked()) {
			Toast.makeText(getApplicationContext(),
					R.string.sport_finish_feeling_choose, Toast.LENGTH_SHORT)
					.show();
		} else {
			feelingSelected = true;
		}
		return feelingSelected;
	}

	@Override
	protected void onResume() {
		super.onResume();
		stopVibratorstatus = true;
		if (begin) {
			mHandler.sendEmptyMessage(MSG_ACTIVITY_RESUME);
		}
	}

	@Override
	public void onAttachedToWindow() {
		// Only in locked mode is the window type changed to a keyguard dialog and the superclass
		// method called.
		if (isLocked) {// 上锁状态
			getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
			super.onAttachedToWindow();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every path returns true, so each key event reaching this method is consumed; back while
		// locked and the menu, search and volume keys do nothing.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isLocked) {
			return true;
		}
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
				|| event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE) {
			// 屏蔽搜索键、音量加减键、静音键、menu键
			return true;
		}
		// A running session refuses to exit, the finish screen requires a feeling before
		// submitting, and the setup screen simply closes.
		if (begin) {
			Toast.makeText(AerobicExerciseRunningActivity.this, "请结束这个运动",
					Toast.LENGTH_SHORT).show();
		} else if (startfinish) {
			if (selectFeeling()) {
				setDataResponse();
				finish();
			}
		} else {
			finish();
		}
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopVibratorstatus = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(updateThread);
		// Also cancels the speed view's pending task so it does not run after the activity is
		// gone.
		speedRelativeLayout.mHandler.removeCallbacks(speedRelativeLayout.BackDragImgTask);
		if (mService != null && mIsRunning) {
			unbindStepService();
			stopStepService();
		}
	}

	/**
	 * Description：结束计步服务
	 */
	private void stopStepService() {
		// Stops the service only if it was started and is connected; mIsRunning is cleared in
		// either case.
		if (mService != null && mIsRunning) {
			stopService(new Intent(AerobicExerciseRunningActivity.this,
					StepService.class));
		}
		mIsRunning = false;
	}

	/**
	 * Description：解绑计步服务
	 */
	private void unbindStepService() {
		// isBind guards against unbinding twice or unbinding a connection that was never bound.
		if (isBind) {
			unbindService(connection);
			isBind = false;
		}
	}

	private StepService mService;

	/**
	 * Description：绑定计步服务
	 */
	private void bindStepService() {
		// The two flags are added together; isBind is set without checking the return value of
		// bindService.
		bindService(new Intent(getApplicationContext(), StepService.class),
				connection, Context.BIND_AUTO_CREATE
						+ android.content.Context.BIND_DEBUG_UNBIND);
		isBind = true;
	}

	/**
	 * Description：开启计步服务
	 */
	private void startStepService() {
		// Skipped when already started, so repeated starts send no extra start request.
		if (!mIsRunning) {
			mIsRunning = true;
			Intent it = new Intent(getApplicationContext(), StepService.class);
			startService(it);
		}
	}

	/**
	 * The timer TextViews are the counter's storage: each tick parses them, advances them and
	 * writes them back, then recomputes distance, calorie and speed before re-posting itself.
	 */
	Runnable updateThread = new Runnable() {
		@Override
		public void run() {
			int Hour = Integer.parseInt(mHour.getText().toString());
			int Minute = Integer.parseInt(mMinutes.getText().toString());
			int Second = Integer.parseInt(mSecond.getText().toString());
			int time = (int) ((System.currentTimeMillis() - currentTime) / 1000);
			if (speed > 2) {
				// Seconds go up to 60 and are shown as 60; on the next tick seconds become 1 and a
				// minute is added, and minutes wrap into hours the same way.
				if (Second < 60) {
					Second++;
				} else if (Minute < 60) {
					Minute++;
					Second = 1;
				} else {
					Hour++;
					Minute = 1;
					Second = 1;
				}
				if (Second <= 9) {
					mSecond.setText("0" + Second);
				} else {
					mSecond.setText("" + Second);
				}
				if (Minute <= 9) {
					mMinutes.setText("0" + Minute);
				} else {
					mMinutes.setText("" + Minute);
				}
				if (Hour <= 9) {
					mHour.setText("0" + Hour);
				} else {
					mHour.setText("" + Hour);
				}
			}
			// Distance needs more than one elapsed second, and speed needs more than five, so the
			// first readings stay at zero.
			if (time > 1) {
				// Distance and calorie are recomputed only when the step count changed since the
				// last tick.
				if (currentStep != steps) {
					// Steps per second over the whole session: 120 steps after 60 s gives 2.0;
					// with height 1.7 the index is 3.4, below 4 so the step length is 0.219*3.4 ≈
					// 0.745 and distance grows by 0.745*3.4 ≈ 2.53 m.
					cadence = (float) steps / (float) time;// 步数除以时间（转换成秒）
					cadenceIndex = bodyHeight * cadence;// 身高乘以单位时间的步频
					if (cadence >= 4) {
						stepLength = (float) (0.1786 * cadenceIndex);// 跑的步长。步长＝步频指数*0.1786
					} else {
						stepLength = (float) (0.219 * cadenceIndex);// 走的步长。步长＝步频指数*0.219
					}
					distance += stepLength * cadenceIndex;// 累加步长乘以步频指数
					mRange.setText((int) distance + "m");
					// With met 3.5, weight 70 and sport_time 60 this is 3.5*3.5*70*1/20 = 42.875;
					// the display casts first and divides by 10, showing 4.2Kcal.
					calorie = (float) (met * 3.5 * bodyWeight
							* (sport_time / 60f) / 20);// 卡路里。
					mCalorie.setText((int) calorie / 10f + "Kcal");
				}
				// Shifts samples toward higher indices and puts the current distance at index 0,
				// so index 4 holds the value from four ticks earlier.
				for (int i = maxBufferValue.length - 1; i >= 0; i--) {
					if (i == 0) {
						maxBufferValue[i] = distance;
					} else {
						maxBufferValue[i] = maxBufferValue[i - 1];
					}
				}
				currentStep = steps;
				if (time > 5) {
					if (sportstrength == 10) {
						// Spread divided by 5 and multiplied by 3.6, and by 3 more at strength 10:
						// a 10 m spread gives 7.2, and at strength 2 the offset 4.0 leaves 3.2.
						speed = (float) ((maxBufferValue[0] - maxBufferValue[4]) / 5 * 3.6 * 3);
					} else {
						speed = (float) ((maxBufferValue[0] - maxBufferValue[4]) / 5 * 3.6);
					}
					// Results at or below the strength offset are clamped to 0, which also stops
					// the on-screen timer and sport_time.
					if (speed - speedVariable[sportstrength] <= 0) {
						speed = 0;
					} else {
						speed -= speedVariable[sportstrength];
					}

					speedRelativeLayout.setSpeed(speed);
					if (speed > 0) {
						sport_time++;
					}
				}
			}
			// Whole minutes only; seconds are dropped, and setDataResponse compares this value
			// with the planned sport time.
			validTime = Hour * 60 + Minute;
			mHandler.postDelayed(updateThread, 1000);
		}
	};

	/**
	 * Only stepsChanged is acted on; it passes the count as arg1 so the view update runs on the
	 * handler's thread.
	 */
	private StepService.ICallback callback = new StepService.ICallback() {
		@Override
		public void stepsChanged(int mSteps) {
			mHandler.sendMessage(mHandler.obtainMessage(STEPCHANGED, mSteps, 0));
		}

		@Override
		public void speedChanged(int mSpeed) {
		}

		@Override
		public void notifyMaxMin(int mAlertState,double mDistancePer) {
		}
	};

	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Registers the callback and seeds the service with the steps counted so far.
			mService = ((StepService.StepBinder) service).getService();
			mService.registerCallback(callback);
			mService.setStep(steps);
		}
	};

	boolean radio_status = false;
	int feel_status = 0;

	/**
	 * Each feeling listener unchecks the other three so at most one stays checked, and assigns its
	 * feeling whether the click checked or unchecked the box; selectFeeling keeps an all-unchecked
	 * state from being submitted.
	 */
	private OnClickListener very_feilionclicklistener = new View.OnClickListener() {
		public void onClick(View view) {
			CheckBox cb = (CheckBox) view;
			radio_status = cb.isChecked();
			if (radio_status == true) {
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
	OnClickListener rexListener = new View.OnClickListener() {
		public void onClick(View view) {
			CheckBox cb = (CheckBox) view;
			radio_status = cb.isChecked();
			if (radio_status == true) {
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
	OnClickListener feiliListener = new View.OnClickListener() {
		public void onClick(View view) {
			CheckBox cb = (CheckBox) view;
			radio_status = cb.isChecked();
			if (radio_status == true) {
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
	OnClickListener quiteListener = new View.OnClickListener() {
		public void onClick(View view) {
			CheckBox cb = (CheckBox) view;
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

	@Override
	public void getDataRequest() {
		// The request is keyed by its class name; without one, a default request is built and the
		// met, weight and height fields keep their initial values.
		request = (AerobicExerciseRequest) getIntent().getSerializableExtra(
				AerobicExerciseRequest.class.getName());
		responseClassName = getIntent().getStringExtra("responseClassName");
		if (request == null) {
			request = new AerobicExerciseRequest();
			request.setSportName(getString(R.string.aerobic_title));
			request.setSportTime(20F);
			request.setBodyWeight(70F);
			request.setBodyHeight(1.8F);
			request.setSportStrength(0);
		} else {
			met = request.getMet();
			bodyWeight = request.getBodyWeight();
			bodyHeight = request.getBodyHeight();
		}
	}

	@Override
	public void setDataResponse() {
		response = new AerobicExerciseResponse();
		response.setDistance((int) distance);
		response.setCalorie(calorie / 10f);
		response.setStepcount(steps);
		response.setValidTime(validTime);
		response.setSportFeeling(feeling);
		if (validTime >= request.getSportTime()) {
			isDone = true;
		}
		response.setDone(isDone);

		// A named class is created through its no-argument constructor and given the response; any
		// failure is printed and swallowed, and no activity result is set on this path.
		if (responseClassName != null) {
			try {
				AerobicExerciseResponse.SaveResponse saveponse = (AerobicExerciseResponse.SaveResponse) Class.forName(responseClassName).newInstance();
				saveponse.onAerobicResult(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra(AerobicExerciseResponse.class.getName(), response);
			setResult(Activity.RESULT_OK, intent);
		}
	}

	@Override
	public void intentToPlayVideoActivity() {
	}

	@Override
	public void onClick(View v) {
		// Same feeling-gated submit and close as the finish screen's controls.
		if (v.getId() == R.id.sport_type_title) {
			if (selectFeeling()) {
				setDataResponse();
				finish();
			}
		}

	}

}
