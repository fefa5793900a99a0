/*
 * Lets the user add a new blood glucose reading or edit an existing one, typed in by hand or
 * filled from a meter, and optionally tied to a task. onCreate calls init, which picks a mode from
 * the intent: initData prefills a new entry, and setBloodGlucoseObject loads an existing record.
 * The submit button runs saveRunnable on a worker thread, which calls getBloodglucoseRecordInfo to
 * validate and build the record. That path either posts an error toast, shows a prompt asking for
 * remarks, or messages saveHandler to show the confirmation on the UI thread. On confirm the
 * record is committed, the matching task is updated, refresh broadcasts are sent and the activity
 * finishes, with isFlag blocking a second submit while this runs.
 */
package cyvofen.cdpm.patient.healthrecord.bloodsugar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.xk.service.xksensor.measure.Glucose;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.healthrecord.InputErrorsException;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarFragment;
import cyvofen.cdpm.patient.widget.PersonalinformationSelectEditText;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodglucose.BGMSourceType;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.pi.PIDiabetesGoalService;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;

/**
 * 血糖录入
 */
@SuppressLint("HandlerLeak")
public class HRBloodSugarEntryActivity extends XKMineActivity {

	/**
	 * Intent extra key. When it is true, a successful save only finishes this activity instead of
	 * also opening HRBloodSugarTabActivity.
	 */
	public static final String CALLED_BY_LIST_VIEW = "called_by_list_view";

	/**
	 * Background of the value field, captured in onCreate and put back when the empty-value shake
	 * animation ends.
	 */
	private Drawable dose_drawable;

	@ServiceInject
	private BGMBloodglucoseRecordService mBgmBloodglucoseRecordService;

	/**
	 * Upload list handed to addBloodglucoseRecordInfo; it is rebuilt with the single current
	 * record on each confirmed save.
	 */
	ArrayList<BGMBloodGlucoseObject> gbmbgList;

	/**
	 * Record being edited or built. In add mode it is null until getBloodglucoseRecordInfo creates
	 * it; in edit mode it arrives as an intent extra keyed by the class name.
	 */
	private BGMBloodGlucoseObject mBGMBloodGlucoseObject;

	/**
	 * Kept in a field so that the prompt's own button handler can dismiss it.
	 */
	private AlertDialog inputRemarkDialog;

	@ViewInject
	EditText date_et;

	@ViewInject
	EditText time_et;

	@ViewInject
	private SugarNumberEditText value_et;

	@ViewInject
	PersonalinformationSelectEditText timeInterval_et;

	@ViewInject
	EditText remarks_et;

	@ViewInject
	TextView modelTextView;

	private Calendar mCalendar;

	private Glucose gc;

	/**
	 * 1 means the reading comes from a meter (INSTRUMENT source, locked fields); any other value
	 * means manual entry. Only initData reads it from the intent, so edit mode keeps 0.
	 */
	private int entryStyle = 0;

	/**
	 * 1 means the screen was opened for a task, and phrTaskObject is read from the intent; this
	 * also decides which fields are locked in initData.
	 */
	private int entranceType = 0;

	/**
	 * Pads date and time parts to two digits, e.g. 5 becomes "05".
	 */
	DecimalFormat df1 = new DecimalFormat("00");

	/**
	 * Posts the shake animation to the UI thread, because validation runs on the worker thread.
	 */
	Handler mHandler = new Handler();

	Animation mAnimation;

	/**
	 * Value that last triggered the high/low remark prompt. Validation rejects anything at or
	 * below 0, so -1000 never matches a real reading and the first out-of-target value always
	 * prompts.
	 */
	private double lastTimeInputValue = -1000;

	public boolean called_by_list_view = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hr_bs_entry_activity_layout);

		called_by_list_view = getIntent().getBooleanExtra(
				CALLED_BY_LIST_VIEW, false);

		// Refreshes the diabetes goals in the background; saveRunnable calls update again before
		// the value is classified against them.
		new Thread(new Runnable() {

			@Override
			public void run() {
				mPIDiabetesGoalService.update();
			}
		}).start();

		init();

		dose_drawable = value_et.getBackground();

		getWindow().setSoftInputMode(32);
	}

	@ServiceInject
	private PIDiabetesGoalService mPIDiabetesGoalService;

	@ServiceInject
	private PHRTaskService phrTaskService;

	/**
	 * Runs after setContentView because it writes into the injected views. The record extra
	 * decides add or edit mode and the page title.
	 */
	private void init() {
		Intent mIntent = getIntent();

		mBGMBloodGlucoseObject = (BGMBloodGlucoseObject) mIntent
				.getSerializableExtra(BGMBloodGlucoseObject.class.getName());

		if (mBGMBloodGlucoseObject == null) {
			setMiddleTitleText("添加血糖记录");
			initData();
		} else {
			setMiddleTitleText("修改血糖记录");
			setBloodGlucoseObject(mBGMBloodGlucoseObject);
		}

		initActionButton();

		mCalendar = Calendar.getInstance();

		// Returning false lets the EditText handle the touch as usual; the date picker opens on
		// finger up.
		date_et.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					dateEditTextOnclick(v);
					break;
				}
				return false;
			}
		});

		time_et.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					timeEditTextOnclick(v);
					break;
				}
				return false;
			}
		});

		// The first selection of any item turns the setting off. So if that first pick is not an
		// after-meal slot, the two-hour tip is never shown later; fiastT also limits it to once
		// per screen.
		timeInterval_et
				.setOnSelectChange(new PersonalinformationSelectEditText.OnSelectChange() {

					@Override
					public void onSelectChange(int selectWhich, String selectText) {
						if (mXKSettingService
								.isEnabled(NotifyReminder.BLOOD_SUGAR_HAVE_TIME_INTERVAL)) {
							mXKSettingService
									.setEnabled(
											NotifyReminder.BLOOD_SUGAR_HAVE_TIME_INTERVAL,
											false);
							// Indices 1, 3 and 5 are the after-breakfast, after-lunch and
							// after-dinner slots, as mapped in setBloodGlucoseObject.
							switch (selectWhich) {
							case 1:
							case 3:
							case 5:
								if (fiastT) {
									Toast.makeText(
											HRBloodSugarEntryActivity.this,
											"温馨提示：餐后2小时血糖是指从吃一口饭开始计时，2小时候后准时采血所测得的血糖值。",
											Toast.LENGTH_SHORT).show();
									fiastT = false;
								}
								break;
							}
						}
					}
				});

		// One-time hint: the setting is turned off as soon as the hint is shown.
		if (mXKSettingService
				.isEnabled(NotifyReminder.BLOOD_SUGAR_HAVE_DIABETES)) {
			mXKSettingService.setEnabled(
					NotifyReminder.BLOOD_SUGAR_HAVE_DIABETES, false);
			Toast.makeText(this,
					"温馨提示:只接受电子血糖仪测量的末梢血血糖，请不要混入医院静脉血血糖。", Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Per-screen guard so the after-meal tip appears at most once.
	 */
	Boolean fiastT = true;

	// settings
	@ServiceInject
	private XKSettingService mXKSettingService;

	/**
	 * Snapshots that isModify compares with the current fields. The value, remark and period
	 * snapshots are set only when loading a record (the period also from a task); the date and
	 * time snapshots are set in both modes.
	 */
	private String glucoseValues;
	private String remark;
	private String period;
	private String initDate;
	private String initTime;

	/**
	 * Fills the form from a stored record. collectionTime must be at least 16 characters: in
	 * "yyyy-MM-dd HH:mm:ss" form, characters 10–16 are " HH:mm", which is trimmed to "HH:mm". The
	 * day's dashes become slashes to match the format the date picker writes.
	 */
	private void setBloodGlucoseObject(BGMBloodGlucoseObject mObject) {
		if (mObject != null) {
			if (!TextUtils.isEmpty(mObject.collectionTime)) {
				initDate = mObject.getDay().replace("-", "/");
				date_et.setText(initDate);
				initTime = mObject.collectionTime.substring(10, 16).trim();
				time_et.setText(initTime);
			}
			// 早餐前 is replaced by 空腹 so the snapshot can be compared with the selector text in
			// isModify.
			if (mObject.bloodsugarPeriod != null) {
				period = mObject.bloodsugarPeriod.getName().replace("早餐前",
						"空腹");
				// Maps each enum constant to selector index 0–8. getBloodglucoseRecordInfo
				// reverses this by enum declaration order, so the two orders must stay aligned.
				switch (mObject.bloodsugarPeriod) {
				case BEFORE_BREAKFAST:
					timeInterval_et.setSelectWhich(0);
					break;
				case AFTER_BREAKFAST:
					timeInterval_et.setSelectWhich(1);
					break;
				case BEFORE_LUNCH:
					timeInterval_et.setSelectWhich(2);
					break;
				case AFTER_LUNCH:
					timeInterval_et.setSelectWhich(3);
					break;
				case BEFORE_DINNER:
					timeInterval_et.setSelectWhich(4);
					break;
				case AFTER_DINNER:
					timeInterval_et.setSelectWhich(5);
					break;
				case BEFORE_SLEEP:
					timeInterval_et.setSelectWhich(6);
					break;
				case NIGHT:
					timeInterval_et.setSelectWhich(7);
					break;
				case RANDOM:
					timeInterval_et.setSelectWhich(8);
					break;
				}
			}
			remark = mObject.remark;
			if (!TextUtils.isEmpty(remark)) {
				remarks_et.setText(remark);
			}
			// String form of the value, used only by isModify.
			glucoseValues = String.valueOf(mObject.glucoseValues);
			value_et.setText(glucoseValues);
		}
	}

	/**
	 * 选择日期
	 */
	private void dateEditTextOnclick(View view) {
		EditText editBirthday = (EditText) view;
		// Expects "year/MM/dd". For example, "…/03/05" gives month index 2 (the picker counts
		// months from 0) and day 5; text that fails to parse leaves the fallback below in charge.
		String textString = editBirthday.getText().toString();
		int year = 0;
		int month = 0;
		int day = 0;
		if (textString != null) {
			try {
				String[] time = textString.split("/");
				year = Integer.parseInt(time[0]);
				month = Integer.parseInt(time[1]) - 1;
				day = Integer.parseInt(time[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A year still at 0 means the text was empty or unparseable, so the dialog opens on
		// mCalendar's date.
		if (year == 0) {
			year = mCalendar.get(Calendar.YEAR);
			month = mCalendar.get(Calendar.MONTH);
			day = mCalendar.get(Calendar.DAY_OF_MONTH);
		}

		DatePickerDialog dateDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker arg0,
							int year, int month, int day) {
						// Converts the month back to 1-based and pads it, giving the same slash
						// format that the parser above expects.
						date_et.setText(year + "/" + df1.format(month + 1)
								+ "/" + df1.format(day));
					}
				}, year, month, day);

		dateDialog.show();
	}

	/**
	 * 选择时间
	 */
	private void timeEditTextOnclick(View v) {
		// Parses the field's current time; if parsing fails, the current time is used. Only hour
		// and minute are read back from mCalendar for the picker.
		EditText editTime = (EditText) findViewById(v.getId());
		Date date = new Date();
		try {
			date = DateTimeHelper.minus.st(editTime.getText().toString());
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		mCalendar.set(1999, 1, 1, date.getHours(), date.getMinutes(), 0);
		int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = mCalendar.get(Calendar.MINUTE);

		TimePickerDialog timePick = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker view, int hourofday,
							int minute) {
						// Writes 24-hour "HH:mm" with zero padding, the form the time parser
						// reads.
						time_et.setText(df1.format(hourofday) + ":"
								+ df1.format(minute));
					}
				}, hour, minute, true);
		timePick.show();
	}

	@Override
	public int getPageLevel() {
		return PAGE_LEVEL_TWO;
	}

	/**
	 * isFlag is set before the worker starts, so taps during a save are ignored. It is cleared on
	 * cancel, on confirm, on a validation error, or when the remark prompt is dismissed.
	 */
	private void initActionButton() {

		setButtonTwo(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!isFlag) {
					isFlag = true;
					new Thread(saveRunnable).start();
				}
			}
		}, R.drawable.submit);

	}

	/**
	 * Created on the UI thread as a field initializer, so handleMessage builds the confirmation
	 * dialog on that thread.
	 */
	Handler saveHandler = new Handler() {
		public void handleMessage(Message msg) {
			AlertDialog.Builder builder = XKAlertDialog
					.getAlertDialogBuilder(HRBloodSugarEntryActivity.this);
			builder.setMessage("数据一旦提交将不可修改");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					gbmbgList = new ArrayList<BGMBloodGlucoseObject>();
					String collectionTime = mBGMBloodGlucoseObject
							.getCollectionTime() + ":00";
					mBGMBloodGlucoseObject.setCollectionTime(collectionTime);
					gbmbgList.add(mBGMBloodGlucoseObject);
					// Registered before addBloodglucoseRecordInfo so it sees this commit;
					// afterCommit removes it again.
					XKSynchronizeService.CommitListener commitListener = new XKSynchronizeService.CommitListener() {

						@Override
						public void beforeCommit() {
							ToastSocketTimeout.showUploadRecordFailed();
						}

						@Override
						public void afterCommit(JsonObject jsonObject) {

							// With no task, the service matches the record to a task. With a task,
							// the saved record's entity id is linked, the task is marked FINISH,
							// and reachTarget is true only when the range is "达标".
							if (phrTaskObject == null) {
								phrTaskService
										.matchTaskWithBloodGlucoseRecord(mBGMBloodGlucoseObject);
							} else {
								BGMBloodGlucoseObject record = mBgmBloodglucoseRecordService
										.getRecordById(mBGMBloodGlucoseObject
												.getBloodglucoserecordId());
								phrTaskObject.phrRecordId = record.getEntityId();
								phrTaskObject.status = PHRTaskStatus.FINISH;
								String range = mBGMBloodGlucoseObject
										.getValueRange();
								phrTaskObject.reachTarget = "达标".equals(range);
								phrTaskService.saveOrModifyTask(phrTaskObject);
							}

							mBgmBloodglucoseRecordService
									.removeCommitListener(this);
							// Tells the task calendar to refresh the entered date (still in slash
							// form), then notifies the chart and other listeners.
							Intent intent = new Intent();
							intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_SPECIFIEDDATE);
							intent.putExtra("SPECIFIEDDATE",
									date_et.getText().toString());
							intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
							sendBroadcast(intent);
							
							progressDialog.dismiss();
							
							// 通知图表更新
							Intent curveIntent = new Intent(
									HRBloodSugarCurveActivity.CHANGEPAGE);
							curveIntent.putExtra("code", 9);
							XKappApplication.getInstance().sendBroadcast(
									curveIntent);

							Intent intentR = new Intent("REFRASH");
							XKappApplication.getInstance().sendBroadcast(intentR);

							// Opens the tab screen with the original extras forwarded, unless the
							// list view started this screen.
							if (!called_by_list_view) {
								Intent tabIntent = new Intent(
										HRBloodSugarEntryActivity.this,
										HRBloodSugarTabActivity.class);
								tabIntent.putExtras(getIntent());
								startActivity(tabIntent);
							}
							finish();
						}
					};
					mBgmBloodglucoseRecordService
							.addCommitListener(commitListener);
					// The completion callback is empty; all follow-up work happens in the commit
					// listener.
					mBgmBloodglucoseRecordService.addBloodglucoseRecordInfo(
							gbmbgList, new OnFinishSavingListener() {
								@Override
								public void onFinishSaving(String... args) {

								}
							});
					dialog.dismiss();
					// Falls back to the unthemed constructor when the themed one is not available
					// at runtime.
					try {
						progressDialog = new ProgressDialog(HRBloodSugarEntryActivity.this,R.style.NewDialogTheme);
					} catch (NoSuchMethodError e) {
						progressDialog = new ProgressDialog(HRBloodSugarEntryActivity.this);
					}
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage("正在保存...");
					progressDialog.setCancelable(false);
					progressDialog.show();
					// The progress dialog cannot be cancelled and covers the screen until
					// afterCommit dismisses it, so releasing isFlag here does not allow a
					// duplicate submit.
					isFlag = false;
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					isFlag = false;
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
		}
	};

	private boolean isFlag = false;

	/**
	 * Order matters: refresh the goals, then build and validate the record. If popupAlertDialog
	 * set isShow, this submit stops and isShow is reset. Example: 12.0 rated high with no keyword
	 * remark prompts; resubmitting 12.0 matches lastTimeInputValue, skips the prompt and reaches
	 * the confirmation.
	 */
	Runnable saveRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				mPIDiabetesGoalService.update();
				mBGMBloodGlucoseObject = getBloodglucoseRecordInfo();
				if(isShow){
					isShow = false;
					return;
				}
			} catch (InputErrorsException e) {
				// Errors are posted to the UI thread for the toast, and isFlag is cleared so the
				// user can try again.
				saveHandler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(HRBloodSugarEntryActivity.this,
								e.getMessage(), Toast.LENGTH_SHORT).show();
						isFlag = false;
					}
				});
				return;
			} catch (ParseException e) {
				saveHandler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(HRBloodSugarEntryActivity.this,
								e.getMessage(), Toast.LENGTH_SHORT).show();
						isFlag = false;
					}
				});
				return;
			}
			if (mBGMBloodGlucoseObject != null) {

				saveHandler.sendMessage(new Message());
			}
		}
	};

	/**
	 * Checks run in this order: the time must not be in the future, the value must not be empty,
	 * the value must be in range, and a period must be selected. Each failure throws
	 * InputErrorsException with a user message. The record is then classified and may trigger the
	 * remark prompt.
	 */
	private BGMBloodGlucoseObject getBloodglucoseRecordInfo()
			throws InputErrorsException, ParseException {

		if (mBGMBloodGlucoseObject == null) {
			mBGMBloodGlucoseObject = new BGMBloodGlucoseObject();
		}

		// Meter entries record the meter name as the equipment code; every other style is saved as
		// MANUAL.
		switch (entryStyle) {
		case 1:
			mBGMBloodGlucoseObject.setSourceTypeCode(BGMSourceType.INSTRUMENT);
			mBGMBloodGlucoseObject.setEquCode(sensorName);
			break;
		default:
			mBGMBloodGlucoseObject.setSourceTypeCode(BGMSourceType.MANUAL);
			break;
		}

		mBGMBloodGlucoseObject.setOptTime(DateTimeHelper.minus.fdt());
		mBGMBloodGlucoseObject.setRemark(remarks_et.getText().toString());

		// Slash date plus "HH:mm:00" is parsed, reformatted with the dash helper and reparsed. A
		// collection time equal to or later than now is rejected.
		String date = date_et.getText().toString();
		// 用户选择的时间不能晚于系统时间
		String time = time_et.getText().toString() + ":00";
		String s = date + " " + time;
		Date mdate = DateTimeHelper.slash.sdt(s);
		s =  DateTimeHelper.minus.sdt(mdate);
		Date ndate = DateTimeHelper.minus.sdt(s);
		if(ndate.getTime() >= System.currentTimeMillis()){
			throw new InputErrorsException(getResources().getString(R.string.can_not_select_after_date));
		}
		mBGMBloodGlucoseObject.setCollectionTime(s);
		if (mBGMBloodGlucoseObject.getCollectionTime().equals("")) {
			throw new InputErrorsException("时间输入错误");
		}

		mBGMBloodGlucoseObject.setMeasureTime(s);

		// The shake is posted to the UI thread. The background is swapped while it plays and
		// restored at the end, then the error is thrown.
		if (value_et.getTextString().trim().equals("")) {

			mAnimation = AnimationUtils.loadAnimation(HRBloodSugarEntryActivity.this, R.anim.shake);
			mAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					value_et.setHeight(value_et.getHeight());
					value_et.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					value_et.setBackgroundDrawable(dose_drawable);
				}
			});

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					value_et.startAnimation(mAnimation);
				}
			});
			throw new InputErrorsException("内容填充不完整，请补充后提交");
		}
		double glucose;
		try {
			glucose = Double.parseDouble(value_et.getTextString());
			// Accepts values above 0 up to 50: 0 and 50.1 are rejected, 50 is accepted. The range
			// exception is not a NumberFormatException, so it passes straight to the caller.
			if (glucose <= 0 || glucose > 50) {
				throw new InputErrorsException("取值范围为0～50mmol/L，您输入的血糖值不在有效范围内，请修改");
			}
			mBGMBloodGlucoseObject.setGlucoseValues(glucose);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			throw new InputErrorsException("输入血糖值数字错误");
		}
		// A negative index means no period has been chosen.
		if (timeInterval_et.getSelectWhich() < 0) {
			throw new InputErrorsException("请选择时间段");
		}
		// Picks the enum constant by selector index; for example, index 8 gives RANDOM under the
		// mapping used when loading.
		mBGMBloodGlucoseObject
				.setBloodsugarPeriod(BGMBloodSugarPeriod.class
						.getEnumConstants()[timeInterval_et.getSelectWhich()]);

		double glucoseValues = Double.parseDouble(value_et.getTextString());
		mBGMBloodGlucoseObject.setGlucoseValues(glucoseValues);

		// Called before getValueRange is read below, which supplies the range label used for the
		// prompt and the task's reachTarget.
		mBgmBloodglucoseRecordService.disposeBloodGlucoseObject(null,
				mBGMBloodGlucoseObject);
		
		// isPopup becomes true only when the value differs from the one last prompted for (or
		// cannot be parsed), and is reset as soon as it is checked.
		try {
			double d = Double.parseDouble(value_et.getTextString());
			if (lastTimeInputValue != d) {
				isPopup = true;
			}
		} catch (Exception e) {
			isPopup = true;
		}
		
		// Prompts only for "高于控制目标" (high) or "低于控制目标"/"低血糖" (low), and only when the remark has
		// none of the keywords.
		if (isPopup) {
			isPopup = false;
			String rangeStr = mBGMBloodGlucoseObject.getValueRange();
			double d = Double.parseDouble(value_et.getTextString());
			if (!ifFilledRemarks(mBGMBloodGlucoseObject.getRemark())) {
				if ("高于控制目标".equals(rangeStr)) {
					popupAlertDialog(d, GLUCOSE_HIGHER);
				} else if ("低于控制目标".equals(rangeStr) || "低血糖".equals(rangeStr)) {
					popupAlertDialog(d, GLUCOSE_LOWER);
				}
			}
		}

		return mBGMBloodGlucoseObject;
	}

	/**
	 * True when the remark contains any one of the listed characters, e.g. "吃了早饭" matches 吃. The
	 * remark must not be null; it comes from the field text.
	 */
	private boolean ifFilledRemarks(String remarks) {
		return (remarks.contains("吃") 
				|| remarks.contains("喝") 
				|| remarks.contains("睡")
				|| remarks.contains("打") 
				|| remarks.contains("做") 
				|| remarks.contains("骑") 
				|| remarks.contains("游") 
				|| remarks.contains("饿")
				|| remarks.contains("我")
				|| remarks.contains("药"));
	}
	
	/**
	 * Saves the value and sets isShow so saveRunnable aborts this submit. A positive daxiao
	 * selects the high message, anything else the low one. The dialog is built on the UI thread;
	 * its button clears isFlag and moves focus to the remarks.
	 */
	private void popupAlertDialog(double e,int daxiao) {
		lastTimeInputValue = e;
		isShow = true;
		if(daxiao>0){
			handler.post(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(HRBloodSugarEntryActivity.this);
					builder.setCancelable(false);
					builder.setTitle("温馨提示");
					builder.setMessage("您的血糖有点偏高，请在\"备注\"描述一下饮食、运动以及用药情况，以便医生帮您查明原因。");
					builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							isFlag = false;
							inputRemarkDialog.dismiss();
							remarks_et.requestFocus();
						}
					});
					inputRemarkDialog = builder.create();
					inputRemarkDialog.show();
				}
			});
		}else{
			handler.post(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(HRBloodSugarEntryActivity.this);
					builder.setCancelable(false);
					builder.setTitle("温馨提示");
					builder.setMessage("您的血糖有点偏低，请在\"备注\"描述一下饮食、运动以及用药情况，以便医生帮您查明原因。");
					builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							isFlag = false;
							inputRemarkDialog.dismiss();
							remarks_et.requestFocus();
						}
					});
					inputRemarkDialog = builder.create();
					inputRemarkDialog.show();
				}
			});
		}
	}

	/**
	 * Only the sign of these codes is tested in popupAlertDialog.
	 */
	private static final int GLUCOSE_HIGHER = 1000;
	private static final int GLUCOSE_LOWER = -1000;
	private boolean isPopup = true;
	private Handler handler = new Handler();
	private boolean isShow = false;

	// 血糖仪名称
	private String sensorName;
	/**
	 * One decimal place: 126 mg/dl / 18 = 7.0 gives "7.0", and 100 / 18 = 5.55… gives "5.6".
	 */
	static DecimalFormat ddf1 = new DecimalFormat("#.0");

	/**
	 * Add mode only. Reads the entry style and entrance type, and defaults date and time to now.
	 */
	private void initData() {

		gbmbgList = new ArrayList<BGMBloodGlucoseObject>();

		Intent mIntent = getIntent();

		entryStyle = mIntent.getIntExtra("entryStyle", 0);
		entranceType = mIntent.getIntExtra("entranceType", 0);

		// These snapshots keep the current date and time even if a task's remind time replaces the
		// field text below.
		initDate = DateTimeHelper.slash.fd();
		date_et.setText(initDate);
		initTime = DateTimeHelper.minus.st();
		time_et.setText(initTime);

		// A task supplies the date and time from its remind time, and the period via a 0–7 mapping
		// that follows the same slot order as the record periods.
		if (entranceType == 1) {
			try {
				phrTaskObject = (PHRTaskObject) mIntent
						.getSerializableExtra("phrTaskObject");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (phrTaskObject != null) {
				if (phrTaskObject.remindTime != null) {
					try {
						Date thisDate = DateTimeHelper.minus.fdt(phrTaskObject.remindTime);
						date_et.setText(DateTimeHelper.slash.fd(thisDate));
						time_et.setText(DateTimeHelper.minus.st(thisDate));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			
				PHRRemindPeriod mPHRRemindPeriod = phrTaskObject.taskPeriod;
				period = mPHRRemindPeriod.getLabel().replace("早餐前", "空腹");
				switch (mPHRRemindPeriod) {
				case BEFORE_BREAKFAST:
					timeInterval_et.setSelectWhich(0);
					break;
				case TWO_HOUR_BREAKFAST:
					timeInterval_et.setSelectWhich(1);
					break;
				case BEFORE_LUNCH:
					timeInterval_et.setSelectWhich(2);
					break;
				case TWO_HOUR_LUNCH:
					timeInterval_et.setSelectWhich(3);
					break;
				case BEFORE_DINNER:
					timeInterval_et.setSelectWhich(4);
					break;
				case TWO_HOUR_DINNER:
					timeInterval_et.setSelectWhich(5);
					break;
				case BEFORE_BEDTIME:
					timeInterval_et.setSelectWhich(6);
					break;
				case NIGHT_TIME:
					timeInterval_et.setSelectWhich(7);
					break;
				}
			}
		}

		// Meter mode always locks date and time. The period stays editable only for free entry,
		// and the value is unlocked only when no sensor data came with the intent.
		switch (entryStyle) {
		case 1: {
			setEnabledF(date_et);
			setEnabledF(time_et);
			value_et.setEnabled(false);
			value_et.setFocusable(false);

			if (entranceType == 0) {
				timeInterval_et.setEnabled(true);
			} else {
				setEnabledF(timeInterval_et);
			}

			Serializable mGlucose = mIntent.getSerializableExtra("sensorData");
			if (mGlucose == null) {
				value_et.setEnabled(true);
				sensorName = mIntent.getStringExtra("sensorname");
				if (sensorName != null) {
					modelTextView.setVisibility(View.VISIBLE);
					modelTextView.setText("(来自血糖仪:" + sensorName + ")");
				}
			} else {
				gc = (Glucose) mGlucose;

				if (gc != null) {
					sensorName = mIntent.getStringExtra("sensorname");
					if (sensorName != null) {
						modelTextView.setVisibility(View.VISIBLE);
						modelTextView.setText("(来自血糖仪:" + sensorName + ")");
					}
					// 血糖值传入与单位判断

					String gcValue = gc.getGlucose();
					String gcUnit = gc.getGlucoseUnit();
					// Converts mg/dl to mmol/L by dividing by 18, the unit the 0–50 check assumes.
					if ("mg/dl".equals(gcUnit)) {
						double value = Double.parseDouble(gcValue)/18;
						gcValue = ddf1.format(value);
					}

					value_et.setText(gcValue);

					// The value field was disabled at the start of this case, so the read-only
					// style is applied here.
					if (!value_et.isEnabled()) {
						setEnabledF(value_et);
					}
				}
			}
		}
			break;
		// Free entry leaves every field open and focuses the date. Task entry locks the date and
		// period and focuses the time.
		default: {
			if (entranceType == 0) {
				date_et.setEnabled(true);
				time_et.setEnabled(true);
				value_et.setEnabled(true);
				timeInterval_et.setEnabled(true);
				date_et.requestFocus();
			} else {
				setEnabledF(date_et);
				time_et.setEnabled(true);
				value_et.setEnabled(true);
				setEnabledF(timeInterval_et);
				time_et.requestFocus();
			}

			break;
		}

		}
	}

	/**
	 * Marks a field read-only: disabled, unfocusable, and given fixed background and text colours.
	 */
	private void setEnabledF(EditText mEditText) {
		mEditText.setEnabled(false);
		mEditText.setFocusable(false);
		mEditText.setBackgroundColor(Color.parseColor("#E4E4E4"));
		mEditText.setTextColor(Color.parseColor("#B4B4B4"));
	}

	/**
	 * Set only for task entry. When it is null, afterCommit asks the service to match a task
	 * instead.
	 */
	PHRTaskObject phrTaskObject;

	ProgressDialog progressDialog;

	/**
	 * Asks before discarding only when isModify reports changes; otherwise it falls back to the
	 * default back behaviour.
	 */
	@Override
	public void titleBack() {
		if (isModify()) {
			AlertDialog.Builder builder = XKAlertDialog
					.getAlertDialogBuilder(HRBloodSugarEntryActivity.this);
			builder.setMessage("确定放弃当前录入吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		} else {
			super.titleBack();
		}
	}

	/**
	 * 判断是否修改
	 */
	private boolean isModify() {
		// Not modified when the date and time match the snapshots and either both value and
		// remarks are empty, or period, value and remark all match. In add mode the value and
		// remark snapshots are null, so only empty fields count as unchanged.
		String date = date_et.getText().toString();
		String time = time_et.getText().toString();
		String period = timeInterval_et.getText().toString().trim();
		String value = value_et.getText().toString().trim();
		String remarks = remarks_et.getText().toString().trim();

		if (TextUtils.equals(initDate, date)
				&& TextUtils.equals(initTime, time)) {
			if ((TextUtils.isEmpty(value) && TextUtils.isEmpty(remarks))||
					(TextUtils.equals(this.period, period)
					&& TextUtils.equals(this.glucoseValues, value) 
					&& TextUtils.equals(this.remark, remarks))) {
				return false;
			}
		}
		return true;
	}
}
