/*
 * Times one aerobic cycling session and reports its result. onCreate reads an
 * AerobicExerciseRequest from the launching Intent, or builds a default one, fills the timing
 * layout and waits for the start image. Tapping the start image posts updateThread once a second;
 * each tick advances the on-screen mm:ss counter, derives validTime and drives the progress ring.
 * While timing runs, the back key and title taps are refused. A MSG_LOCK_SUCESS message to
 * mHandler stops the timer and swaps in the finish layout, where one feeling checkbox must be
 * checked before setDataResponse builds the AerobicExerciseResponse and the activity finishes.
 */
package cyvofen.cdpm.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyvofen.cdpm.sport.R;
import cyvofen.cdpm.sport.bean.AerobicExerciseRequest;
import cyvofen.cdpm.sport.bean.AerobicExerciseResponse;
import cyvofen.cdpm.sport.enums.SportFeeling;
import cyvofen.cdpm.sport.util.RadialProgressWidget;
import cyvofen.cdpm.sport.util.TimeFormatUtils;
import cyvofen.cdpm.sport.view.RoundProgressBar;
import cyvofen.cdpm.sport.view.SliderRelativeLayout;

/**
 * 运动——有氧运动（骑车）计时
 */
public class AerobicExerciseCyclingActivity extends SportBaseActivity implements OnClickListener {

	// 运动数据请求
	private AerobicExerciseRequest request;
	// 运动数据返回
	private AerobicExerciseResponse response;
	/**
	 * When set, names a class implementing AerobicExerciseResponse.SaveResponse that receives the
	 * result instead of it going back through setResult.
	 */
	private String responseClassName;
	// 动作开始
	private ImageView mStart;
	// 左右滑动
	private SliderRelativeLayout mLock;
	// 返回按钮
	private LinearLayout mBack;
	// 名称
	private TextView mName;
	private TextView mInfo;
	private ImageView submit;
	// 时间
	private TextView mMinutes;
	private TextView mSecond;
	private RoundProgressBar roundProgressBar;
	// 超过时间
	private LinearLayout mBeyondLayout;
	private TextView mBeyondText;
	private RadialProgressWidget progressWidget;

	// 体重代谢率
	private float met = 3.5f;
	/**
	 * met and bodyWeight start at 3.5 and 70 and are replaced only when the Intent carries a
	 * request; both feed the calorie formula in setDataResponse.
	 */
	private float bodyWeight = 70; // 体重 kg
	// 有效运动时间
	private float validTime;
	/**
	 * True from the start tap until MSG_LOCK_SUCESS arrives; while true, the back key, the return
	 * image and the title tap only show a toast.
	 */
	private boolean isLocked = false;
	private ImageView mReturn;
	private TextView mTitle;
	private TextView mNum;
	// 平静,放松,累,很累
	CheckBox quite, relax, feili, very_feili;
	// 运动感觉
	private SportFeeling feeling = SportFeeling.NONE;
	// 运动完成状态
	private boolean isDone = false;
	Vibrator vb;
	/**
	 * Target length as returned by TimeFormatUtils.getSecondFromTime, set in setUI and compared
	 * with validTime to build the completion text.
	 */
	private float all_time = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gobike);
		// getDataRequest must run before setUI, which reads the request's name and sport time.
		getDataRequest();
		setUI();
		setListener();
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending tick so updateThread does not run after the activity is gone.
		mHandler.removeCallbacks(updateThread);
		super.onDestroy();
	}

	/** 解析上个页面传递过来的数据 */
	@Override
	public void getDataRequest() {
		request = (AerobicExerciseRequest) getIntent().getSerializableExtra(AerobicExerciseRequest.class.getName());
		responseClassName = getIntent().getStringExtra("responseClassName");
		// With no request extra, a default session named by aerobic_title with sport time 20 is
		// used, and met and bodyWeight keep their defaults.
		if (request == null) {
			request = new AerobicExerciseRequest();
			request.setSportName(getString(R.string.aerobic_title));
			request.setSportTime(20);
		} else {
			met = request.getMet();
			bodyWeight = request.getBodyWeight();
		}
	}

	/** 返回数据给调用者 */
	@Override
	public void setDataResponse() {
		response = new AerobicExerciseResponse();
		response.setValidTime(validTime / 60);
		response.setSportFeeling(feeling);
		// Calories = met × 3.5 × bodyWeight × minutes / 20 / 10; with the defaults 3.5 and 70 over
		// 1200 s (20 min): 3.5×3.5×70×20/20 = 857.5, then /10 gives 85.75.
		response.setCalorie((float) ((met * 3.5 * bodyWeight * (validTime / 60) / 20)) / 10);
		// Elapsed minutes are compared with getSportTime directly; isDone is only ever set here
		// and is never cleared.
		if (validTime / 60 >= request.getSportTime()) {
			isDone = true;
		}
		response.setDone(isDone);
		if (responseClassName != null) {
			// The class is built by reflection through its no-arg constructor; any failure (class
			// not found, wrong type, failed cast) is printed and swallowed, so no result is
			// delivered and setResult is not called either.
			try {
				AerobicExerciseResponse.SaveResponse saveponse = (AerobicExerciseResponse.SaveResponse) Class.forName(responseClassName).newInstance();
				saveponse.onAerobicResult(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra(AerobicExerciseResponse.class.getName(), response);
			setResult(RESULT_OK, intent);
		}
	}

	boolean startFinish = false;

	/**
	 * Replaces the whole content view, so the timer views found in setUI are no longer shown; the
	 * startFinish flag switches onKeyDown to finish-screen handling.
	 */
	protected void startFinish() {
		startFinish = true;
		setContentView(R.layout.sports_finish);
		mBack = (LinearLayout) findViewById(R.id.sport_back_layout);
		mName = (TextView) findViewById(R.id.sport_type_title);
		mName.setOnClickListener(this);
		TextView group = (TextView) findViewById(R.id.group_num);
		TextView num = (TextView) findViewById(R.id.group_count);
		mInfo = (TextView) findViewById(R.id.textView1);
		submit = (ImageView) findViewById(R.id.sport_finish_submit);
		quite = (CheckBox) findViewById(R.id.quite);
		feili = (CheckBox) findViewById(R.id.feili);
		very_feili = (CheckBox) findViewById(R.id.very_feili);
		relax = (CheckBox) findViewById(R.id.relax);
		quite.setOnClickListener(quiteListener);
		feili.setOnClickListener(feiliListener);
		relax.setOnClickListener(rexListener);
		very_feili.setOnClickListener(very_feilionclicklistener);
		group.setVisibility(View.GONE);
		num.setVisibility(View.GONE);
		mName.setText(getString(R.string.sport_aerobic_complate));
		mName.setVisibility(View.VISIBLE);
		// Example: validTime 600 against all_time 1200 takes the else branch and shows 50%;
		// reaching or passing all_time shows the congratulation with the target duration instead.
		if (validTime >= all_time) {
			String completion = TimeFormatUtils.getTitleFromMinutes(request.getSportTime());
			mInfo.setText(getString(R.string.sport_aerobic_cong) + request.getSportName() + getString(R.string.sport_txt)
					+ completion);
		} else {
			String completion = (int) ((validTime * 100) / all_time) + "%";
			mInfo.setText(request.getSportName() + "任务完成率为" + completion);
		}
		// All three exits (back layout, title and submit) require a checked feeling, then send the
		// result and finish.
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (selectFeeling()) {
					setDataResponse();
					finish();
				}
			}
		});
		mName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (selectFeeling()) {
					setDataResponse();
					finish();
				}
			}
		});
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (selectFeeling()) {
					setDataResponse();
					finish();
				}
			}
		});
	}

	/** 初始化界面 */
	private void setUI() {
		mStart = (ImageView) findViewById(R.id.bike_start);
		mLock = (SliderRelativeLayout) findViewById(R.id.slider_back);
		mBeyondLayout = (LinearLayout) findViewById(R.id.beyond_time_layout);
		mMinutes = (TextView) findViewById(R.id.bike_minute);
		mSecond = (TextView) findViewById(R.id.bike_second);
		roundProgressBar = (RoundProgressBar) findViewById(R.id.roundBar);
		mBeyondText = (TextView) findViewById(R.id.beyond_time_text);
		mReturn = (ImageView) findViewById(R.id.sport_back);
		mTitle = (TextView) findViewById(R.id.sport_type_title);
		mNum = (TextView) findViewById(R.id.group_count);
		mLock.setMainHandler(mHandler);
		mTitle.setText(request.getSportName());
		mNum.setText(TimeFormatUtils.getTitleFromMinutes(request.getSportTime()));
		mTitle.setVisibility(View.VISIBLE);
		mNum.setVisibility(View.VISIBLE);
		// The same value later becomes the progress ring's maximum and the threshold checked in
		// updateThread.
		all_time=TimeFormatUtils.getSecondFromTime(request.getSportTime());
	}

	/** 设置监听器 */
	private void setListener() {
		mStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tick comes one second after the tap; isLocked blocks leaving the
				// screen until the slider unlocks it.
				roundProgressBar.setMax(TimeFormatUtils.getSecondFromTime(request.getSportTime()));
				mStart.setVisibility(View.GONE);
				mLock.setVisibility(View.VISIBLE);
				isLocked = true;
				mHandler.postDelayed(updateThread, 1000);
			}
		});

		mReturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isLocked) {
					finish();
				} else {
					Toast.makeText(AerobicExerciseCyclingActivity.this, R.string.sport_aerobic_flingtoast,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/** 选择运动完的感觉 */
	protected boolean selectFeeling() {
		// Returns false and shows a toast when no box is checked; the feeling listeners keep at
		// most one box checked.
		if ((!quite.isChecked()) && (!relax.isChecked()) && (!feili.isChecked()) && (!very_feili.isChecked())) {
			Toast.makeText(getApplicationContext(), R.string.sport_finish_feeling_choose, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void intentToPlayVideoActivity() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during timing is consumed. On the finish screen every key is consumed until a
		// feeling is checked; after that, back sends the result before the default handling closes
		// the activity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isLocked) {
			Toast.makeText(AerobicExerciseCyclingActivity.this, R.string.sport_aerobic_flingtoast, Toast.LENGTH_SHORT)
					.show();
			return true;
		}
		if (startFinish) {
			if (!selectFeeling()) {
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				setDataResponse();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 点击标题返回 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.sport_type_title:
			if (!isLocked) {
				finish();
			} else {
				Toast.makeText(AerobicExerciseCyclingActivity.this, R.string.sport_aerobic_flingtoast,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	protected static final int MSG_LOCK_SUCESS = 0x01;
	/**
	 * Passed to the slider in setUI. MSG_LOCK_SUCESS clears the lock, cancels the next tick and
	 * then opens the finish screen, in that order, so no tick runs after the layout changes.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_LOCK_SUCESS:
				isLocked = false;
				mHandler.removeCallbacks(updateThread);
				startFinish();
				break;
			}
		}
	};

	/** 运动计时 */
	Runnable updateThread = new Runnable() {

		@Override
		public void run() {
			// 获取当前时间
			int Minute = Integer.parseInt(mMinutes.getText().toString());
			int Second = Integer.parseInt(mSecond.getText().toString());
			// 秒+1
			if (Second < 59) {
				Second++;
			} else if (Minute < 60) {
				Minute++;
				Second = 0;
			}
			else {
				Minute++;
				Second = 0;
			}
			// 秒数补零显示
			if (Second <= 9) {
				mSecond.setText("0" + Second);
			} else {
				mSecond.setText("" + Second);
			}
			// 分钟补零显示
			if (Minute <= 9) {
				mMinutes.setText("0" + Minute);
			} else {
				mMinutes.setText("" + Minute);
			}
			// validTime is the total number of seconds shown on the display; 06:00 gives 360.
			validTime = Minute * 60 + Second;
			// 判断是否超过了设定的时间
			if (validTime >= TimeFormatUtils.getSecondFromTime(request.getSportTime())) {
				mBeyondLayout.setVisibility(View.VISIBLE);
				mBeyondText.setText(getString(R.string.sport_aerobic_doing) + request.getSportName());
			}
			if (validTime == TimeFormatUtils.getSecondFromTime(request.getSportTime())) {
				vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vb.vibrate(500);
			}
			roundProgressBar.setProgress(Minute * 60 + Second);
			// Reposts itself, so ticks continue until removeCallbacks runs in mHandler or
			// onDestroy.
			mHandler.postDelayed(updateThread, 1000);// 循环
		}
	};
     boolean radio_status=false;
	 /**
	  * Set to 3 when the clicked box ends up checked and to 0 when it was unchecked; all four
	  * feeling listeners share these two fields.
	  */
	 int feel_status=0;
     /**
      * Each feeling listener unchecks the other three boxes and records its own feeling, even when
      * the click unchecked its own box; in that case selectFeeling then rejects the empty
      * selection.
      */
     private OnClickListener very_feilionclicklistener=new OnClickListener()
     {
			@Override
			public void onClick(View v)
			{
				CheckBox cb=(CheckBox)v;
				radio_status=cb.isChecked();
		        if(radio_status==true){
		        	feel_status=3;
		        }
		        else{
		        	feel_status=0;
		        }
		        relax.setChecked(false);
				feili.setChecked(false);
				quite.setChecked(false);
		        feeling = SportFeeling.VERY_LABORIOUS ;
			}
     
     };
     View.OnClickListener rexListener = new View.OnClickListener() {
 		
 		@Override
 		public void onClick(View v) {
 			CheckBox cb=(CheckBox)v;
			radio_status=cb.isChecked();
	        if(radio_status==true){
	        	feel_status=3;
	        }
	        else{
	        	feel_status=0;
	        }         
	        feili.setChecked(false);
			quite.setChecked(false);
			very_feili.setChecked(false);
			feeling = SportFeeling.RELAXED ;
 		}
 	};
 	 View.OnClickListener feiliListener = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			CheckBox cb=(CheckBox)v;
			radio_status=cb.isChecked();
	        if(radio_status==true){
	        	feel_status=3;
	        }
	        else{
	        	feel_status=0;
	        }
	        relax.setChecked(false);
			quite.setChecked(false);
			very_feili.setChecked(false);
			feeling = SportFeeling.LABORIOUS ;
 		}
 	};

 	View.OnClickListener quiteListener = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			CheckBox cb=(CheckBox)v;
			radio_status=cb.isChecked();
	        if(radio_status==true){
	        	feel_status=3;
	        }
	        else{
	        	feel_status=0;
	        }
	        feili.setChecked(false);
			relax.setChecked(false);
			very_feili.setChecked(false);
			feeling = SportFeeling.QUIET ;
 		}
 	};
}
