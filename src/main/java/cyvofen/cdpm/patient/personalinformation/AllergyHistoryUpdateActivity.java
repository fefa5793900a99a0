/*
 * Adds a new allergy record or edits one passed in the starting intent, then saves it through the
 * service. The record is created lazily with status ADD on the first type selection or on submit,
 * or marked EDIT when it is received. The radio group writes its type, while checkData copies and
 * validates the text fields when submit is pressed. Saving runs on a worker thread behind a
 * progress dialog, and the result is posted back to the UI thread, which sets the UPDATEINFO
 * result and closes the screen.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.FlowRadioGroup;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.pi.diseaseshistory.AHAllergyType;
import cyvofen.service.pi.diseaseshistory.AllergyHistoryObject;
import cyvofen.service.pi.diseaseshistory.AllergyHistoryService;
import cyvofen.service.pi.diseaseshistory.Status;

public class AllergyHistoryUpdateActivity extends XKMineActivity{

	@ViewInject
	private FlowRadioGroup flowRadioGroup;

	@ViewInject
	private RadioButton drugAllergicRadioButton;

	@ViewInject
	private RadioButton foodAllergicRadioButton;

	@ViewInject
	private RadioButton contactantAllergicRadioButton;
	
	@ViewInject
	private RadioButton environmentAllergicRadioButton;
	
	@ViewInject
	private RadioButton otherAllergicRadioButton;

	@ViewInject
	private TextView allergyTimeTextView;

	@ViewInject
	private EditText allergyRemarkEditText;

	@ViewInject
	private EditText allergySourceEditText;

	@ViewInject
	private EditText allergySymptomEditText;

	@ServiceInject
	private AllergyHistoryService allergyHistoryService;
	
	private ProgressDialog saveProgressDialog;
	/**
	 * Null until a type is chosen or submit is pressed in add mode; shared by the radio listener,
	 * checkData and the save thread.
	 */
	private AllergyHistoryObject allergyHistoryObject;
	private Calendar mCalendar;

	Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allergyhistory_update_acitvity_layout);
		mCalendar = Calendar.getInstance();
		// Present only when launched from a row's edit button; the list screen's add button passes
		// no extra.
		allergyHistoryObject = (AllergyHistoryObject) getIntent().getSerializableExtra(AllergyHistoryObject.class.getName());
		if(allergyHistoryObject == null){
			this.setCenterTitle("添加过敏史");
		}else{
			this.setCenterTitle("编辑过敏史");
			allergyHistoryObject.status = Status.EDIT;
			// Runs before the radio group's listener is registered, so checking the saved type's
			// button here does not go through onCheckedChanged.
			setAllergyHistory();
		}
		this.setButtonTwo(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Covers submitting with no type chosen, so checkData can report the missing type
				// instead of failing on null.
				if (allergyHistoryObject == null) {
					allergyHistoryObject = new AllergyHistoryObject();
					allergyHistoryObject.status = Status.ADD;
				}
				if(checkData(allergyHistoryObject)){
					saveInfo();
				}
			}

		}, R.drawable.submit);
		// A touch rather than a click opens the date picker; returning false lets the event
		// continue to the view.
		allergyTimeTextView.setOnTouchListener(listener);
		flowRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (allergyHistoryObject == null) {
					allergyHistoryObject = new AllergyHistoryObject();
					allergyHistoryObject.status = Status.ADD;
				}
				switch (checkedId) {
				case R.id.drugAllergicRadioButton:
					allergyHistoryObject.iAllergyType = AHAllergyType.MEDICINE;
					break;
				case R.id.foodAllergicRadioButton:
					allergyHistoryObject.iAllergyType = AHAllergyType.FOOD;
					break;
				case R.id.contactantAllergicRadioButton:
					allergyHistoryObject.iAllergyType = AHAllergyType.CONTACTANT;
					break;
				case R.id.environmentAllergicRadioButton:
					allergyHistoryObject.iAllergyType = AHAllergyType.ENVIRONMENT;
					break;
				case R.id.otherAllergicRadioButton:
					allergyHistoryObject.iAllergyType = AHAllergyType.OTHER;
					break;
				default:
					break;
				}
			}
		});
	}

	
	public void saveInfo() {
		try {
			// Falls back to the one-argument constructor if the themed one is not available at
			// runtime.
			saveProgressDialog = new ProgressDialog(this,R.style.NewDialogTheme);
		} catch (NoSuchMethodError e) {
			saveProgressDialog = new ProgressDialog(this);
		}
		saveProgressDialog.setTitle("保存中...");
		saveProgressDialog.setMessage("请等待...");
		saveProgressDialog.show();
		new SaveInformationThread().start();

	}

	/**
	 * 编辑状态时被调用，设置信息
	 */
	private void setAllergyHistory() {
		String allergySource = allergyHistoryObject.allergySource;
		allergySourceEditText.setText(allergyHistoryObject.allergySource);
		allergySourceEditText.requestFocus();
		if(allergySource != null && allergySource.length() > 0){
			allergySourceEditText.setSelection(allergySource.length());
		}
		allergySymptomEditText.setText(allergyHistoryObject.symptom);
		allergyTimeTextView.setText(DateHelper.getDateByFullDateString(allergyHistoryObject.findTime));
		allergyRemarkEditText.setText(allergyHistoryObject.remark);
		// Codes 0 to 4 map in order to the five radio buttons; any other code leaves none checked.
		switch (allergyHistoryObject.iAllergyType.getCode()) {
		case 0:
			drugAllergicRadioButton.setChecked(true);
			break;
		case 1:
			foodAllergicRadioButton.setChecked(true);
			break;
		case 2:
			contactantAllergicRadioButton.setChecked(true);
			break;
		case 3:
			environmentAllergicRadioButton.setChecked(true);
			break;
		case 4:
			otherAllergicRadioButton.setChecked(true);
			break;
		}
	}

	/**
	 * 验证数据
	 */
	private boolean checkData(AllergyHistoryObject allergyHistoryObject) {
		
		// Fields are checked in a fixed order: type, source, symptom, find time, then that the
		// time is not in the future. The first failure shows a toast and returns false; values
		// that already passed are written to the object, so a failed check can leave it partly
		// updated.
		if(allergyHistoryObject.iAllergyType == null){
			Toast.showToast(this, "请填写"+getResources().getString(R.string.allergyType));
		}else{
			String allergySource = allergySourceEditText.getText().toString().trim();
			if(TextUtils.isEmpty(allergySource)){
				Toast.showToast(this,"请填写"+ getResources().getString(R.string.allergySource));
			}else{
				allergyHistoryObject.allergySource = allergySource;
					String symptom = allergySymptomEditText.getText().toString().trim();
					if(TextUtils.isEmpty(symptom)){
						Toast.showToast(this, "请填写"+getResources().getString(R.string.symptom));
					}else{
						allergyHistoryObject.symptom = symptom;
							String findTime = allergyTimeTextView.getText().toString().trim();//发现时间
							if(TextUtils.isEmpty(findTime)){
								Toast.showToast(this,  "请填写"+getResources().getString(R.string.findTime));
							}else{
								allergyHistoryObject.findTime= DateHelper.getFullDateString(findTime);
								if (!DateHelper.compareCurrentTimeWithFullDateString(allergyHistoryObject.findTime)) {
									Toast.showToast(this, "发现时间不能是未来日期");
								}else {
									String remark = allergyRemarkEditText.getText().toString().trim();
									// The remark is optional and may be stored empty.
									allergyHistoryObject.remark = remark;
									return true;
								}
							}
					}
			}
		}
		return false;
	}

	/**
	 * 选择时间
	 */
	private void dateEditTextOnclick(TextView edittext) {
		// Expects year/month/day text as written by onDateSet; the month is reduced by one because
		// DatePicker months start at zero, so a month field of 03 gives 2.
		String date = edittext.getText().toString().trim();
			int year = 0;
			int month = 0;
			int monthofyear = 0;
			if(date != null){
				try {
					String[] time = date.split("/");
					year = Integer.parseInt(time[0]);
					monthofyear = Integer.parseInt(time[1])-1;
					month = Integer.parseInt(time[2]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// When the year is not parsed, for example on empty text, the picker opens on the date
			// mCalendar captured in onCreate.
			if(year == 0){
				year = mCalendar.get(Calendar.YEAR);
				monthofyear = mCalendar.get(Calendar.MONTH);
				month = mCalendar.get(Calendar.DAY_OF_MONTH);
			}
			XKAlertDialog.getDatePickerDialog(
					AllergyHistoryUpdateActivity.this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view,
								int year, int monthOfYear,int dayOfMonth) {
							// df1 pads month and day to two digits: monthOfYear 2 and dayOfMonth 5
							// give "03" and "05".
							allergyTimeTextView.setText(year + "/"
									+ df1.format(monthOfYear + 1) + "/"
									+ df1.format(dayOfMonth)+"");
						}
					}, year, monthofyear, month).show();
	}

	/**
	 * 触摸时间栏时弹出日期选择
	 */
	private View.OnTouchListener listener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent arg1) {
			switch (v.getId()) {
			case R.id.allergyTimeTextView:
				dateEditTextOnclick(allergyTimeTextView);
				break;
			}

			return false;
		}
	};

	DecimalFormat df1 = new DecimalFormat("00");

	class SaveInformationThread extends Thread {

		@Override
		public void run() {
			// Runs on the worker thread; only the boolean outcome crosses to the UI thread.
			final boolean result = allergyHistoryService.setAllergyHistory(allergyHistoryObject);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					saveProgressDialog.dismiss();
					if(result){
						Toast.showToast(AllergyHistoryUpdateActivity.this, "保存成功");
					}else{
						Toast.showToast(AllergyHistoryUpdateActivity.this,"保存失败");
					}
					// The result code is set whatever the outcome, so the list screen reloads
					// after both success and failure.
					AllergyHistoryUpdateActivity.this.setResult(AllergyHistoryActivity.UPDATEINFO, AllergyHistoryUpdateActivity.this.getIntent());
					AllergyHistoryUpdateActivity.this.finish();
				}
			});
		}

	}

}
