/*
 * Screen for adding or editing one weight-and-height record, with a live BMI preview and a
 * confirm-then-save flow. onCreate picks add or edit mode from the intent, fills the fields and
 * stores their starting values in the init* fields. The shared text watcher recomputes BMI on each
 * edit of either number field. The action button validates the input, asks for confirmation and
 * hands the record to commitRecord, which saves it on a worker thread and closes the screen.
 * titleBack compares the current fields with the init* values before letting the user leave.
 */
package cyvofen.cdpm.patient.healthrecord.body_weight;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.heightweight.HWHeightWeightService;
import cyvofen.service.heightweight.HWMHeightWeightObject;
import cyvofen.service.heightweight.HWMSourceType;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;

/**
 * 录入身高体重
 */
public class HRHeightWeihtEnteringActivity extends XKMineActivity {

	/**
	 * When false, a successful save also opens HRWeightListActivity before this screen finishes;
	 * when true, the screen only finishes.
	 */
	public boolean called_by_list_view=false;
	public static final String CALLED_BY_LIST_VIEW="called_by_list_view";
	@ViewInject
	private EditText date_et;
	@ViewInject
	private EditText time_et;

	@ViewInject
	private EditText hr_hw_weight_value,hr_hw_height_value;//体重，身高

	@ViewInject
	private TextView hr_bmi_textView;
	@ServiceInject
	private HWHeightWeightService heightWeightService;
	@ServiceInject
	private PIHealthInfoService healthInfoService;

	private Calendar calendar;
	private Drawable weight_bg,height_bg;
	private ProgressDialog progressDialog;

	private static final String HW_LABLE="体重指数BMI=";
	private static final String HW_UNIT="kg/㎡";
	private HWMHeightWeightObject heightWeightObject;

	// 初始值
	private String initWeight;
	private String initHeight;
	private String initDate;
	private String initTime;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_weightheight);
		// The literal key matches CALLED_BY_LIST_VIEW.
		called_by_list_view=getIntent().getBooleanExtra("called_by_list_view", false);
		initView();
		Intent mIntent = getIntent();
		// A record passed in the intent means edit mode; its absence means a new record prefilled
		// from the stored health info.
		heightWeightObject =(HWMHeightWeightObject) mIntent.getSerializableExtra(HWMHeightWeightObject.class.getName());
		if (heightWeightObject == null){
			setTitle("添加体重记录");
			initData();
		}else{
			setTitle("修改体重记录");
			setHeightWeightObject(heightWeightObject);
		}
	}

	/** 身高体重 */
	private void setHeightWeightObject(HWMHeightWeightObject object) {
		if (object != null) {
			// The first 10 characters are taken as the date and shown with slashes, matching the
			// picker's yyyy/MM/dd text. Characters 10 to 16, trimmed, are taken as HH:mm. This
			// needs collectionTime to have at least 16 characters. initDate and initTime are set
			// only in this branch.
			if (!TextUtils.isEmpty(object.collectionTime)) {
				initDate = object.collectionTime.substring(0, 10).trim()
						.replace("-", "/");
				initTime = object.collectionTime.substring(10, 16).trim();
				date_et.setText(initDate);
				time_et.setText(initTime);
			}
			initWeight = String.valueOf(object.weightValue);
			hr_hw_weight_value.setText(initWeight);
			initHeight = String.valueOf(object.heightValue);
			hr_hw_height_value.setText(initHeight);
			// Height is stored in centimetres, but BMI needs metres.
			setBMI(object.weightValue, object.heightValue / 100);
		}
	}





	private void initView() {
		calendar=Calendar.getInstance();
		date_et.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The picker opens on ACTION_UP. Returning false lets the EditText still handle
				// the touch normally.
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
		hr_hw_weight_value.addTextChangedListener(decimalTextWatcher);
		hr_hw_height_value.addTextChangedListener(decimalTextWatcher);

		// Original backgrounds, saved before any shake so shake can restore them afterwards.
		weight_bg = hr_hw_weight_value.getBackground();
		height_bg= hr_hw_height_value.getBackground();

		try{
			progressDialog = new ProgressDialog(this,
					R.style.NewDialogTheme);
		}catch (NoSuchMethodError e1) {//不支持时使用系统默认样式
			progressDialog=new ProgressDialog(this);
		}
		progressDialog.setCancelable(false);
		initActionButton();
	}

	private void initData() {

		initDate = DateTimeHelper.slash.fd();
		date_et.setText(initDate);

		initTime = DateTimeHelper.minus.st();
		time_et.setText(initTime);
		// When online, health info is refreshed on a worker thread first and the fields are filled
		// on the UI thread afterwards. When offline, the stored values are used at once. Until the
		// refresh ends, initWeight and initHeight stay unset.
		if (ConnectionDetector
				.isConnectingToInternet(this)) {
			progressDialog.setMessage("正在同步最新信息");
			progressDialog.show();
			new Thread() {
				public void run() {
					healthInfoService.update();
					getUithreadhandler().post(new Runnable() {

						@Override
						public void run() {
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							setWeightHeightWithHealthInfo();
						}
					});
				}
			}.start();
		} else {
			setWeightHeightWithHealthInfo();
		}
	}

	private void setWeightHeightWithHealthInfo() {
		PIHealthInfo healthInfo = healthInfoService.getHealthInfo();


		initWeight = String.valueOf(healthInfo.getWeightValue());
		hr_hw_weight_value.setText(initWeight);

		initHeight = String.valueOf(healthInfo.getHeightValue());
		hr_hw_height_value.setText(initHeight);

		setBMI(healthInfo.getWeightValue(), healthInfo.getHeightValue() / 100);
	}

	/**
	 * calculate and set BMI
	 */
	private void setBMI(double weight, double height) {
		// The BMI is shown as label + value + unit, with the value already rounded by
		// calculateBMI.
		double bmi = calculateBMI(weight, height);
		hr_bmi_textView.setText(HW_LABLE + bmi + HW_UNIT);
	}

	/**
	 * Weight in kg and height in metres. If either is zero the result is 0. Example: 70 and 1.75
	 * give 70 / 3.0625 = 22.857…, formatted as "22.86" and parsed back to 22.86. Locale.US keeps
	 * the decimal point a '.', so Double.valueOf can parse the string.
	 */
	public static double calculateBMI(double weight, double height) {
		double bmi = 0;
		if (weight != 0 && height != 0) {
			bmi = weight / (height * height);
		}
		// 保留两位小数，使用小数点格式以便重新解析
		String result = String.format(Locale.US, "%.2f", bmi);
		return Double.valueOf(result);
	}

	/**
	 * 输入限制，只能输入一位小数
	 */
	private TextWatcher decimalTextWatcher = new TextWatcher() {
		private static final int num = 1;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String temp = s.toString();
			int posDot = temp.indexOf(".");
			// posDot of -1 (no dot) or 0 (leading dot, such as ".25") skips the trimming and only
			// refreshes BMI.
			if (posDot <= 0) {
				autoSetBMI();
				return;
			}
			// With num = 1, typing "72.35" gives posDot 2, and 5 - 2 - 1 = 2 > 1. The character at
			// index 4 is deleted, leaving "72.3". Changing s calls this watcher again, so the
			// length is checked once more.
			if (temp.length() - posDot - 1 > num) {
				// 删除多余的小数位
				s.delete(posDot + num + 1, posDot + num + 2);
			}

			autoSetBMI();
		}

		private void autoSetBMI() {
			String weightString = hr_hw_weight_value.getText().toString();
			String heightString = hr_hw_height_value.getText().toString();
			// An empty field or a lone "." cannot be parsed as a number, so the BMI shows 0.
			if (TextUtils.isEmpty(weightString)
					|| TextUtils.isEmpty(heightString)
					|| ".".equals(weightString)
					|| ".".equals(heightString)) {
				setBMI(0, 0);
				return;
			}
			float weight = Float.valueOf(weightString);
			// The height field holds centimetres, so it is divided by 100 to get metres for the
			// BMI.
			float height = Float.valueOf(heightString) / 100;
			setBMI(weight, height);
		}
	};


	private void initActionButton() {
		ActionButton actionButton=new ActionButton();
		actionButton.setType(ActionButtonType.ICON);
		actionButton.setResId(R.drawable.submit);
		actionButton.setOnClickListener(commitListener);
		addActionMenuButton(actionButton);
	}

	/**
	 * The checks run in order, and the first failure stops with a toast: empty fields, weight
	 * range, height range, then a collection time that is not in the past. Only then does the
	 * confirmation dialog appear.
	 */
	private View.OnClickListener commitListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			boolean hasNull = verifyData();
			if (hasNull) {
				Toast.showToast(HRHeightWeihtEnteringActivity.this,
						"请补全信息");
				return;
			}

			String weightString = hr_hw_weight_value.getText().toString();
			// A lone "." becomes 0 so that it fails the range check below instead of failing to
			// parse.
			if (".".equals(weightString)) {
				weightString = "0";
			}
			final double weight = Double.valueOf(weightString);
			// Weight must be in (0, 1000]. Height below must be in [10, 300] centimetres.
			if (weight <= 0 || weight > 1000) {
				Toast.showToast(HRHeightWeihtEnteringActivity.this,
						"您输入的体重值不在0~1000之间，请修改");
				return;
			}

			String heightString = hr_hw_height_value.getText().toString();
			if (".".equals(heightString)) {
				heightString = "0";
			}
			final double height = Double.valueOf(heightString);
			if (height < 10 || height > 300) {
				Toast.showToast(HRHeightWeihtEnteringActivity.this,
						"您输入的身高值不在10~300之间，请修改");
				return;
			}

			final String dateString = date_et.getText().toString()
					.replace("/", "-");
			final String timeString = time_et.getText().toString();
			// The date's slashes become dashes and seconds are appended, giving "yyyy-MM-dd
			// HH:mm:00". The same string is stored as the collection time.
			final String collectionTime = dateString + " " + timeString + ":00";

			Date date;
			try {
				date = DateTimeHelper.minus.fdt(collectionTime);
			} catch (ParseException e) {
				e.printStackTrace();
				// If parsing fails, the current time is used for the future-time check.
				date = new Date();
			}
			if (date.getTime() >= System.currentTimeMillis()) {
				Toast.showToast(HRHeightWeihtEnteringActivity.this,
						R.string.can_not_select_after_date);
				return;
			}

			AlertDialog.Builder builder=XKAlertDialog.getAlertDialogBuilder(HRHeightWeihtEnteringActivity.this);
			builder.setMessage("数据一旦提交将不可修改");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					commitRecord(weight,height,collectionTime);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
		}
	};

	/**
	 * 提交数据
	 */
	private void commitRecord(final double weight, final double height, final String collectionTime) {
		// In edit mode the passed-in object is updated and submitted again. Otherwise a new one is
		// created.
		if (heightWeightObject == null) {
			heightWeightObject = new HWMHeightWeightObject();
		}
		heightWeightObject.setHeightValue(height);
		heightWeightObject.setWeightValue(weight);
		// BMI is computed from centimetres converted to metres, the same way as the on-screen
		// preview.
		double bmiValue=calculateBMI(weight, height/100);
		heightWeightObject.setBmiValue(bmiValue);
		heightWeightObject.setCollectionTime(collectionTime);
		heightWeightObject.setMeasureTime(DateTimeHelper.minus.fdt());
		heightWeightObject.setSourceTypeCode(HWMSourceType.MANUAL);


		progressDialog.setMessage("正在保存...");
		progressDialog.show();
		new Thread() {
			public void run() {
				final List<HWMHeightWeightObject> heightWeightList = new ArrayList<>();
				heightWeightList.add(heightWeightObject);

				// The listener is registered before the record is added so it is in place for that
				// commit. afterCommit removes it, then writes the new height and weight into the
				// health info and broadcasts "REFRASH".
				heightWeightService.addCommitListener(new XKSynchronizeService.CommitListener() {
					@Override
					public void beforeCommit() {
						ToastSocketTimeout.showUploadRecordFailed();
					}

					@Override
					public void afterCommit(
							JsonObject result) {
						heightWeightService.removeCommitListener(this);

						// 提交完数据之后，更新健康档案的身高体重
						PIHealthInfo piHealthInfo = new PIHealthInfo();
						piHealthInfo.setHeightValue(heightWeightObject.getHeightValue());
						piHealthInfo.setWeightValue(heightWeightObject.getWeightValue());
						healthInfoService.setHealthInfo(piHealthInfo);

						Intent intent = new Intent("REFRASH");
						XKappApplication.getInstance().sendBroadcast(intent);
					}
				});
				heightWeightService.addHeightWeightRecordInfo(heightWeightList, new OnFinishSavingListener() {
					@Override
					public void onFinishSaving(String... args) {
					}
				});

				// This is posted as soon as addHeightWeightRecordInfo returns, whatever the commit
				// listener's callbacks do. The screen only closes if the progress dialog is still
				// showing.
				getUithreadhandler().post(new Runnable() {
					@Override
					public void run() {
						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
							if(!called_by_list_view) {
								Intent intent = new Intent(HRHeightWeihtEnteringActivity.this, HRWeightListActivity.class);
								startActivity(intent);
							}
							finish();
						}
					}
				});
			}

		}.start();
	}

	/**
	 * 验证体重和身高
	 */
	private boolean verifyData() {
		boolean hasNull = false;
		if (TextUtils.isEmpty(hr_hw_weight_value.getText())) {
			shake(hr_hw_weight_value,weight_bg);

			hasNull = true;
		}
		if (TextUtils.isEmpty(hr_hw_height_value.getText())) {
			shake(hr_hw_height_value,height_bg);
			hasNull = true;
		}
		return hasNull;
	}

	private void shake(final EditText editText, final Drawable background) {
		Animation mAnimation = AnimationUtils.loadAnimation(this,
				R.anim.shake);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Fixing the current height keeps the field from resizing when the background is
				// swapped. onAnimationEnd puts back the background saved in initView.
				editText.setHeight(editText.getHeight());
				editText.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				editText.setBackgroundDrawable(background);
			}
		});

		getUithreadhandler().post(new Runnable() {
			@Override
			public void run() {
				editText.startAnimation(mAnimation);
			}
		});

	}

	private void dateEditTextOnclick(View view) {
		final EditText dateEditText = (EditText) view;
		final String s1 = dateEditText.getText().toString();
		// Expects "y/M/d" text. Month is made zero-based for DatePickerDialog. Any parse failure,
		// or a year of 0, falls back to the fields of the shared calendar.
		int year = 0, month = 0, day = 0;
		try {
			String[] time = s1.split("/");
			year = Integer.parseInt(time[0]);
			month = Integer.parseInt(time[1]);
			month--;
			day = Integer.parseInt(time[2]);
		} catch (Exception e) {
			e.printStackTrace();
			year = 0;
			month = 0;
			day = 0;
		}
		if (year == 0) {
			// The same calendar is also changed by timeEditTextOnclick through setTime, so this
			// fallback uses whatever that calendar last held.
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
		new DatePickerDialog(HRHeightWeihtEnteringActivity.this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						date_et.setText(year + "/" + df.format(monthOfYear + 1) + "/"
								+ df.format(dayOfMonth));
					}
				}, year, month, day).show();
	}

	/**
	 * Pads to two digits, so 5 becomes "05". This keeps the date and time text in the form that
	 * the parsers and the substring logic expect.
	 */
	private DecimalFormat df=new DecimalFormat("00");

	private void timeEditTextOnclick(View view) {
		final EditText tiemEditText = (EditText) view;
		Date date;
		try {
			// An unparsable time falls back to now. The picker opens in 24-hour mode at the parsed
			// hour and minute.
			date = DateTimeHelper.minus.st(tiemEditText.getText().toString());
		} catch (ParseException e) {
			e.printStackTrace();
			date = new Date();
		}
		calendar.setTime(date);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		new TimePickerDialog(HRHeightWeihtEnteringActivity.this,
				new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
										  int minute) {
						time_et.setText(df.format(hourOfDay) + ":" + df.format(minute));
					}
				}, hour, minute, true).show();
	}

	@Override
	public void titleBack() {

		// Leaving asks for confirmation only when a field differs from its starting value.
		// Otherwise the base behaviour runs at once.
		if (isModify()) {
			AlertDialog.Builder builder=XKAlertDialog.getAlertDialogBuilder(this);
			builder.setMessage("确定放弃当前录入吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					HRHeightWeihtEnteringActivity.super.titleBack();
				}
			});
			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
			return;
		}
		super.titleBack();
	}

	private boolean isModify() {
		// TextUtils.equals treats two nulls as equal, but null and "" as different.
		if (!TextUtils.equals(initDate, date_et.getText().toString())
				|| !TextUtils.equals(initTime, time_et.getText().toString())
				|| !TextUtils.equals(initWeight, hr_hw_weight_value.getText()
				.toString())
				|| !TextUtils.equals(initHeight, hr_hw_height_value.getText()
				.toString())) {

			return true;
		}
		return false;
	}

}
