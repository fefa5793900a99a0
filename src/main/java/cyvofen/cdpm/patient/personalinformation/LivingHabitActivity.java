/*
 * Shows a patient's living habits (smoking, drinking, exercise) and rest times (meal and sleep
 * times). After creation, a background thread refreshes both services and reads their objects. It
 * then posts back to the main thread to fill the text views and add the edit button. The edit
 * button passes both objects to LivingHabitUpdateActivity, and onActivityResult replaces them with
 * the returned copies and redraws both sections. Elapsed times, such as time since quitting, are
 * rendered as years and months by computingCalendar.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.pi.LHDietaryHabit;
import cyvofen.service.pi.PILivingHabitDrinkObject;
import cyvofen.service.pi.PILivingHabitObject;
import cyvofen.service.pi.PILivingHabitSerivce;
import cyvofen.service.pi.PIRestTime;
import cyvofen.service.pi.PIRestTimeService;
import cyvofen.service.pi.WorkIntensity;

public class LivingHabitActivity extends XKMineActivity {
	//更新作息习惯
	public static final int UPDATERESTSCHEDULE = 100;

	@ViewInject
	private LinearLayout container;
	@ViewInject
	private TextView habit_smoke;
	@ViewInject
	private TextView habit_drink;
	@ViewInject
	private TextView habit_activity;
	@ViewInject
	private TextView habit_breakfastTime;
	@ViewInject
	private TextView habit_lunchTime;
	@ViewInject
	private TextView habit_dinnerTime;
	@ViewInject
	private TextView habit_sleepTime;

	@ServiceInject
	PILivingHabitSerivce mPILivingHabitSerivce;
	@ServiceInject
	PIRestTimeService mPIRestTimeService;

	/**
	 * Created while the activity is constructed on the main thread, so Runnables posted from
	 * RestScheduleTask run on the UI thread, where views may be changed.
	 */
	Handler mHandler = new Handler();
	/**
	 * Both objects start as empty instances, so they are non-null if the background load throws
	 * before assigning them. The task may still replace them with null if a service returns null.
	 */
	PIRestTime mPIRestTime = new PIRestTime();
	PILivingHabitObject mPILivingHabitObject = new PILivingHabitObject();
	List<LHDietaryHabit> dietaryHabitList = new ArrayList<LHDietaryHabit>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.living_habit_acitvity_layout);
		setCenterTitle("生活习惯");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Loading starts in onPostCreate, after onCreate has set the layout, so the views exist
		// when the task's result is drawn.
		loadingData();
	}

	private void loadingData() {
		// The progress bar is hidden by the Runnable that RestScheduleTask posts when it finishes,
		// whether or not loading succeeded.
		showProgressbar();
		new RestScheduleTask().start();
	}

	/** 初始化生活习惯布局 */
	private void initHabitLayout() {
		// 吸烟
		initSmoke();
		// 饮酒
		initDrink();
		// 运动
		WorkIntensity workIntensity = mPILivingHabitObject.workIntensity;
		// Exercise shows the work intensity's name, or the not-filled text when none is recorded.
		if (workIntensity != null) {
			habit_activity.setText(workIntensity.name);
		} else {
			habit_activity.setText(R.string.notfilled);
		}
		container.requestLayout();
		container.invalidate();
	}

	/** 初始化饮酒 */
	private void initDrink() {
		StringBuffer drink = new StringBuffer();
		// alcoholFlag is a string code. "0" means drinker, followed by each drink entry's toString
		// appended with no separator. "1" means non-drinker. "2" means quit, followed by the time
		// since abstinenceTime. Any other value, including null, shows the not-filled text.
		if (TextUtils.equals(mPILivingHabitObject.alcoholFlag, "0")) {//喝酒
			drink.append("是");
			ArrayList<PILivingHabitDrinkObject> drinkList = mPILivingHabitObject.drinkList;
			if (drinkList != null && !drinkList.isEmpty()) {
				for (PILivingHabitDrinkObject drinkObject : drinkList) {
					drink.append(drinkObject.toString());
				}
			}
		} else if (TextUtils.equals(mPILivingHabitObject.alcoholFlag, "1")) {//不喝酒
			drink.append("否");

		} else if (TextUtils.equals(mPILivingHabitObject.alcoholFlag, "2")) {//已戒酒
			drink.append("已戒酒  ");
			String abstinenceTime = mPILivingHabitObject.abstinenceTime;
			// Months are counted as year*12+month for both dates, and Date's 1900 year offset and
			// zero-based months cancel out in the difference. A parse failure is only logged,
			// leaving the label without a duration.
			if(!TextUtils.isEmpty(abstinenceTime)){
				try {
					Date dateNow = new Date();
					Date date =  DateTimeHelper.slash.fd(abstinenceTime);
					
					int nowMonths = dateNow.getYear()*12+dateNow.getMonth();
					int dateMonths = date.getYear()*12+date.getMonth();
					computingCalendar(drink, nowMonths, dateMonths);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else{
			drink.append(getResources().getString(R.string.notfilled));
		}

		habit_drink.setText(drink.toString());
	}
	

	private void initSmoke() {
		// A null smoke value means not filled. Otherwise the label starts with the enum's name,
		// and only the occasional and quit cases add details.
		if(mPILivingHabitObject.smoke != null){
			StringBuffer smoke = new StringBuffer();
			smoke.append(mPILivingHabitObject.smoke.getName());
			switch (mPILivingHabitObject.smoke) {
			case SMOKE_OCCASIONALLY://偶尔吸烟
				int onSmoking = mPILivingHabitObject.onSmoking;
				// The daily count is shown only when positive, so 0 reads as not recorded.
				if(onSmoking >0){
					smoke.append("  平均每日吸").append(onSmoking).append("支");
				}
				String smokingStartTime = mPILivingHabitObject.smokingStartTime;
				if(!TextUtils.isEmpty(smokingStartTime)){
					try {
						Date dateNow = new Date();
						Date date =  DateTimeHelper.slash.fd(smokingStartTime);

						smoke.append("  吸烟");
						int nowMonths = dateNow.getYear()*12+dateNow.getMonth();
						int dateMonths = date.getYear()*12+date.getMonth();
						computingCalendar(smoke, nowMonths, dateMonths);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				break;
			case SMOKE_QUIT://已戒烟
				String smokingEndTime = mPILivingHabitObject.smokingEndTime;
				// For quitters the duration runs from smokingEndTime to now; for example, an end
				// date 14 months back gives "1年2个月".
				if(!TextUtils.isEmpty(smokingEndTime)){
					try {
						Date dateNow = new Date();
						Date date =  DateTimeHelper.slash.fd(smokingEndTime);

						smoke.append("  ");
						int nowMonths = dateNow.getYear()*12+dateNow.getMonth();
						int dateMonths = date.getYear()*12+date.getMonth();
						computingCalendar(smoke, nowMonths, dateMonths);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			default:
				break;
			}

			habit_smoke.setText(smoke.toString());
		}else{
			habit_smoke.setText(R.string.notfilled);
		}
	}
	/**
	 * Splits a month difference into whole years and leftover months. For example, 27 gives
	 * "2年3个月", 12 gives "1年" and 5 gives "5个月". A difference of 0, or any negative difference from
	 * a future month, gives "不足一个月" because neither part is positive. The buffer is appended to
	 * for both the smoking and the drinking labels.
	 */
	private void computingCalendar(StringBuffer smoke, int nowMonths,int dateMonths) {
		int years = (nowMonths - dateMonths)/12; 
		int month = (nowMonths - dateMonths)%12; 
		
		if(years > 0 || month > 0){
			if(years > 0){
				smoke.append(years).append("年");
			}
			if(month >0){
				smoke.append(month).append("个月");
			}
		}else{
			smoke.append("不足一个月");
		}
	}

	/** 初始化作息时间 */
	private void initTimeLayout() {
		String breakfastTimeValue = mPIRestTime.getBreakfastTime();
		// Each rest-time field gets its label prefix only when non-empty; null or empty shows the
		// not-filled text.
		if (breakfastTimeValue != null && !"".equals(breakfastTimeValue)) {
			habit_breakfastTime.setText("早餐：" + breakfastTimeValue);
		} else {
			habit_breakfastTime.setText(R.string.notfilled);
		}
		String lunchTimeValue = mPIRestTime.getLunchTime();
		if (lunchTimeValue != null && !"".equals(lunchTimeValue)) {
			habit_lunchTime.setText("午餐：" + lunchTimeValue);
		} else {
			habit_lunchTime.setText(R.string.notfilled);
		}
		String dinnerTimeValue = mPIRestTime.getDinnerTime();
		if (dinnerTimeValue != null && !"".equals(dinnerTimeValue)) {
			habit_dinnerTime.setText("晚餐："
					+ dinnerTimeValue);
		} else {
			habit_dinnerTime.setText(R.string.notfilled);
		}
		String sleepTimeValue = mPIRestTime.getSleepTime();
		if (sleepTimeValue != null && !"".equals(sleepTimeValue)) {
			habit_sleepTime.setText("睡前："
					+ sleepTimeValue);
		} else {
			habit_sleepTime.setText(R.string.notfilled);
		}
	}

	/**
	 * Called once, after the first load finishes, so the edit button appears only once data has
	 * been drawn.
	 */
	private void initMentBar() {
		addActionMenuButton(new ActionButton()
				.setResId(R.drawable.add_record_icon)
				.setType(ActionButtonType.ICON)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Offline, editing is refused with a toast. Otherwise the current objects
						// go to the update screen as extras keyed by their class names, the same
						// keys onActivityResult reads back.
						if (!ConnectionDetector
								.isConnectingToInternet(LivingHabitActivity.this)) {
							Toast.makeText(LivingHabitActivity.this,
									"当前网络不通，请稍后再试", Toast.LENGTH_SHORT).show();
						} else {
							Intent intent = new Intent(LivingHabitActivity.this,
									LivingHabitUpdateActivity.class);
							intent.putExtra(PIRestTime.class.getName(),
									mPIRestTime);
							intent.putExtra(PILivingHabitObject.class.getName(), mPILivingHabitObject);
							startActivityForResult(intent,
									UPDATERESTSCHEDULE);
						}
					}
				}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On a matching result, both objects are read from the returned Intent and both sections
		// are redrawn, so such a result is expected to carry an Intent with both extras.
		switch (resultCode) {
		case UPDATERESTSCHEDULE:
			mPILivingHabitObject = (PILivingHabitObject) data.getSerializableExtra(PILivingHabitObject.class.getName());
			mPIRestTime = (PIRestTime) data
					.getSerializableExtra(PIRestTime.class.getName());
			initHabitLayout();
			initTimeLayout();
			break;
		}
	}

	/**
	 * Runs the service refresh off the UI thread, updating each service before reading its object.
	 * If any step throws, the remaining steps are skipped and the fields keep their earlier
	 * values, yet the UI Runnable is still posted.
	 */
	class RestScheduleTask extends Thread {

		public void run() {
			try {
				mPIRestTimeService.update();
				mPIRestTime = mPIRestTimeService.getRestSchedule();
				mPILivingHabitSerivce.update();
				mPILivingHabitObject = mPILivingHabitSerivce.getLivingHabitObject();
			} catch (Exception e) {
				e.printStackTrace();
			}

			mHandler.post(new Runnable() {

				@Override
				public void run() {
					hideProgressbar();
					// Each section is drawn only when its object is non-null, with a toast
					// otherwise; the menu button is added in either case.
					if (mPILivingHabitObject != null) {//生活习惯
						initHabitLayout();
					}else{
						Toast.makeText(LivingHabitActivity.this, "没有生活习惯信息", Toast.LENGTH_SHORT).show();
					}
					if (mPIRestTime != null) {//作息时间
						initTimeLayout();
					}else{
						Toast.makeText(LivingHabitActivity.this, "没有作息时间信息", Toast.LENGTH_SHORT).show();
					}
					initMentBar();
				}
			});
		}
	}
}
