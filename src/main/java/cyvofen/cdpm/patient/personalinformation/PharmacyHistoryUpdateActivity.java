/*
 * Android screen for adding or editing one medication history entry. onCreate reads an optional
 * serialized entry from the intent: with none it is in add mode with a default unit, otherwise in
 * edit mode with the views filled. The submit button runs checkData, which validates the views and
 * copies them into the entry, then stores the drug name as a common drug and calls saveInfo.
 * saveInfo shows a progress dialog and starts SaveInformationThread, which saves through the
 * service off the main thread and posts back through mHandler to report, set the result and
 * finish. Touching either date view opens a picker that writes year/month/day text, which
 * checkData converts with DateHelper.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.PersonalinformationSelectEditText;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.medication.CommonMedicationAdapter;
import cyvofen.service.medication.MMMedicationService;
import cyvofen.service.medication.MedicationType;
import cyvofen.service.pi.diseaseshistory.PIPharmacyHistoryObject;
import cyvofen.service.pi.diseaseshistory.PIPharmacyHistoryService;
import cyvofen.service.pi.diseaseshistory.Status;

public class PharmacyHistoryUpdateActivity extends XKMineActivity{

	/**
	 * 实体对象
	 */
	private PIPharmacyHistoryObject pharmacyHistoryObject;

	/**
	 * 药品名称
	 */
	@ViewInject
	private AutoCompleteTextView pharmacyNameEditText;
	/**
	 *开始日期
	 */
	@ViewInject
	private TextView pharmacyBeginTimeTextView;
	/**
	 * 结束日期
	 */
	@ViewInject
	private TextView pharmacyEndTimeTextView;
	/**
	 * 频率
	 */
	@ViewInject
	private EditText pharmacyFrequencyEditText;
	/**
	 * 剂量
	 */
	@ViewInject
	private EditText pharmacyDosageEditText;
	/**
	 * 单位
	 */
	@ViewInject
	private PersonalinformationSelectEditText pharmacyUnitEditText;
	/**
	 * 备注
	 */
	@ViewInject
	private EditText pharmacyRemarkEditText;

	

	@ServiceInject
	private PIPharmacyHistoryService pharmacyHistoryService;
	
	/**
	 * Taken once in onCreate and used only as the picker's default date when a date view's text
	 * cannot be parsed.
	 */
	private Calendar mCalendar;

	/**
	 * Built by saveInfo and dismissed by the runnable that SaveInformationThread posts.
	 */
	private ProgressDialog saveProgressDialog;

	/**
	 * Built with the activity on the main thread, so runnables posted from the save thread run
	 * where dialogs and finish may be touched.
	 */
	Handler mHandler = new Handler();
	
	@ServiceInject
	private MMMedicationService mMMMedicationService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pharmacyhistory_update_acitvity_layout);
		mCalendar = Calendar.getInstance();
		// A missing extra means add mode; in that case the entry object is only created when
		// submit is pressed.
		pharmacyHistoryObject = (PIPharmacyHistoryObject) getIntent()
				.getSerializableExtra(PIPharmacyHistoryObject.class.getName());
		if (null == pharmacyHistoryObject) {
			setCenterTitle("添加用药史");
			pharmacyUnitEditText.setText("mg");
		} else {
			setCenterTitle("编辑用药史");
			// Marked EDIT before the views are filled, so the service receives an existing entry
			// flagged for update.
			pharmacyHistoryObject.status = Status.EDIT;
			setPharmacyHistory();
		}
		
		setButtonTwo(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Created on the first submit only, with status ADD; if validation fails the same
				// object is reused on the next tap.
				if (null == pharmacyHistoryObject) {
					pharmacyHistoryObject = new PIPharmacyHistoryObject();
					pharmacyHistoryObject.status = Status.ADD;
				}
				// checkData writes each valid field into the object as it goes, so a failed check
				// can leave earlier fields updated; the drug name is stored as a common drug
				// before the history save is even attempted.
				if (checkData(pharmacyHistoryObject)) {
					saveHistory(pharmacyNameEditText);
					saveInfo();
				}
			}
		}, R.drawable.submit);

		// Both date views share one touch listener that returns false, so the touch is not
		// consumed.
		pharmacyBeginTimeTextView.setOnTouchListener(listener);
		pharmacyEndTimeTextView.setOnTouchListener(listener);
		pharmacyUnitEditText
				.setOnSelectChange(new PersonalinformationSelectEditText.OnSelectChange() {
					@Override
					public void onSelectChange(int selectWhich, String selectText) {
						pharmacyUnitEditText.setText(selectText);
					}
		});
		initAutoComplete(pharmacyNameEditText);
	}
	
	private void initAutoComplete(AutoCompleteTextView auto) {
		// The user's own drugs and the general list (type null) feed one adapter; threshold 1
		// starts suggestions after a single character.
		List<String> userList = mMMMedicationService.getCommonDrugs(MedicationType.USER);
		List<String> commonDrugList = mMMMedicationService.getCommonDrugs(null);
		CommonMedicationAdapter adapter = new CommonMedicationAdapter(userList, commonDrugList, Color.parseColor("#4fc2ec"));
		auto.setAdapter(adapter);
		auto.setThreshold(1);
		
		auto.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				AutoCompleteTextView view = (AutoCompleteTextView) v;
				// Showing the drop-down on focus lets the suggestions appear before anything is
				// typed.
				if (hasFocus) {
					view.showDropDown();
				} 
			
			}
		});
	}

	/**
	 * 保存用户自定义药品
	 */
	private void saveHistory(AutoCompleteTextView auto) {
		String drugName = auto.getText().toString();
		mMMMedicationService.saveCommonDrugs(drugName);
	}
	
	/**
	 * 保存用药史
	 */
	public void saveInfo() {

		try {

			// The themed constructor is tried first; where it is missing, NoSuchMethodError falls
			// back to the plain dialog.
			saveProgressDialog = new ProgressDialog(this, R.style.NewDialogTheme);

		} catch (java.lang.NoSuchMethodError e) {
			saveProgressDialog = new ProgressDialog(this);
		}

		saveProgressDialog.setTitle("保存中...");
		saveProgressDialog.setMessage("请等待...");
		saveProgressDialog.show();
		SaveInformationThread saveInformationThread = new SaveInformationThread();
		saveInformationThread.start();
	}

	class SaveInformationThread extends Thread {

		@Override
		public void run() {
			// The blocking service call runs on this worker thread; recordId is final so the
			// posted runnable can read it on the main thread.
			final String recordId = pharmacyHistoryService.setPharmacyHistory(pharmacyHistoryObject);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					saveProgressDialog.dismiss();
					// Only a non-empty record id from the service counts as success; either way
					// the result code UPDATEINFO is set and the screen closes.
					if (null != recordId && !"".equals(recordId)) {
						Toast.showToast(PharmacyHistoryUpdateActivity.this, "保存成功");
					} else {
						Toast.showToast(PharmacyHistoryUpdateActivity.this, "保存失败");
					}
					
					// The original intent is returned with UPDATEINFO whether the save succeeded
					// or not, so the caller is told to refresh either way.
					setResult(PharmacyHistoryActivity.UPDATEINFO, getIntent());
					finish();
				}
			});
		}
	}

	/**
	 * 用药史信息
	 */
	private void setPharmacyHistory() {
		String medicineName = pharmacyHistoryObject.medicineName;
		pharmacyNameEditText.setText(medicineName);
		// initAutoComplete runs after this in onCreate, so this focus request does not yet trigger
		// the drop-down; the selection then puts the cursor after the name.
		pharmacyNameEditText.requestFocus();
 		if (null != medicineName && medicineName.length() > 0)
			pharmacyNameEditText.setSelection(medicineName.length());
 		
		// The stored full date string is turned into display text; the stop date is optional, so
		// its view stays blank when the stored value is empty.
		pharmacyBeginTimeTextView.setText(DateHelper
				.getDateByFullDateString(pharmacyHistoryObject.medicineBeginDate));
		
		String medicineStopDate= pharmacyHistoryObject.medicineStopDate;
		if (!TextUtils.isEmpty(medicineStopDate)) {
			pharmacyEndTimeTextView.setText(DateHelper.getDateByFullDateString(medicineStopDate));
		}
		pharmacyFrequencyEditText.setText(pharmacyHistoryObject.medicineRates);
		// Concatenation shows the double as Java prints it, for example 5.0 for a dose of 5.
		pharmacyDosageEditText.setText(pharmacyHistoryObject.dose +"");
		pharmacyUnitEditText.setText(pharmacyHistoryObject.dosageUnits);
		pharmacyRemarkEditText.setText(pharmacyHistoryObject.notes);
		
	}

	
	/**
	 * 检验用药史信息
	 * 
	 * @param pharmacyHistoryObject
	 */
	private boolean checkData(PIPharmacyHistoryObject pharmacyHistoryObject) {
		// Checks run in the order name, frequency, dose, unit, begin date; the first failure shows
		// a toast and returns false.
		String medicineName = pharmacyNameEditText.getText().toString().trim();
		if (null == medicineName || "".equals(medicineName)) {
			Toast.showToast(PharmacyHistoryUpdateActivity.this, "请填写"
					+ getResources().getString(R.string.medicineName));
			
			return false;
		} else {
			pharmacyHistoryObject.medicineName = medicineName;
		}
		String medicineRates = pharmacyFrequencyEditText.getText().toString().trim();
		if (null == medicineRates || "".equals(medicineRates)) {
			Toast.showToast(PharmacyHistoryUpdateActivity.this, "请填写"
					+ getResources().getString(R.string.medicineRates));
			return false;
		} else {
			pharmacyHistoryObject.medicineRates = medicineRates;
		}
		
		String dose = pharmacyDosageEditText.getText().toString().trim();
		if (null == dose || "".equals(dose)) {
			Toast.showToast(PharmacyHistoryUpdateActivity.this, "请填写"
					+ getResources().getString(R.string.dose));
			return false;
		} else {
			try {
				// Text such as "2.5" parses to 2.5; text that is not a number keeps the old dose
				// and shows the number-format message.
				pharmacyHistoryObject.dose = Double.parseDouble(dose);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.showToast(PharmacyHistoryUpdateActivity.this, "请填写符合规则的数值");
				return false;
			}
		}
		String dosageUnits = pharmacyUnitEditText.getText().toString().trim();
		if (null == dosageUnits || "".equals(dosageUnits)) {
			Toast.showToast(PharmacyHistoryUpdateActivity.this, "请填写"
					+ getResources().getString(R.string.dosageUnits));
			return false;
		} else {
			pharmacyHistoryObject.dosageUnits = dosageUnits;
		}
		
		String medicineBeginDate = pharmacyBeginTimeTextView.getText().toString().trim();
		String medicineStopDate = pharmacyEndTimeTextView.getText().toString().trim();
		if (null == medicineBeginDate || "".equals(medicineBeginDate)) {
			Toast.showToast(PharmacyHistoryUpdateActivity.this, "请填写"
					+ getResources().getString(R.string.medicineBeginDate));
			return false;
		} else {
			// The begin date is required, but the stop date is written only when its view has
			// text, so an entry may have no stop date.
			pharmacyHistoryObject.medicineBeginDate = DateHelper.getFullDateString(medicineBeginDate);
			if (!TextUtils.isEmpty(medicineStopDate)) {
				pharmacyHistoryObject.medicineStopDate= DateHelper.getFullDateString(medicineStopDate);
			}
		}
		
		// When a stop date is present and the helper returns true for the begin and stop pair, the
		// date-order message is shown and the entry is rejected.
		if (!TextUtils.isEmpty(medicineStopDate) && DateHelper.compareWithFullDateString(pharmacyHistoryObject.medicineBeginDate,
				pharmacyHistoryObject.medicineStopDate)) {
			Toast.showToast(PharmacyHistoryUpdateActivity.this, getResources().getString(R.string.medicineCheckDate));
			return false;
		}
		
		// The begin date must pass the helper's comparison with the current time; otherwise the
		// future-date message is shown.
		if (!DateHelper.compareCurrentTimeWithFullDateString(pharmacyHistoryObject.medicineBeginDate)) {
			Toast.showToast(PharmacyHistoryUpdateActivity.this, "开始时间不能是未来日期");
			return false;
		}
		
		String pharmacyRemark = pharmacyRemarkEditText.getText().toString().trim();
		// Remarks are optional; empty text is stored as an empty string.
		pharmacyHistoryObject.notes = pharmacyRemark;
		return true;

	}

	/**
	 * 时间监听器
	 */
	private View.OnTouchListener listener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent arg1) {

			switch (v.getId()) {
			case R.id.pharmacyBeginTimeTextView:

				dateEditTextOnclick(pharmacyBeginTimeTextView);
				break;
			case R.id.pharmacyEndTimeTextView:

				dateEditTextOnclick(pharmacyEndTimeTextView);
				break;
			}

			return false;
		}
	};

	private void dateEditTextOnclick(final TextView textView) {
		
		// The text is read as year/month/day; the month is reduced by one because the picker
		// counts months from zero, so "05" becomes 4.
		String textString = textView.getText().toString();
		int year = 0;
		int month = 0;
		int day = 0;
		if (null != textString) {
			try {
				String[] time = textString.split("/");
				year = Integer.parseInt(time[0]);
				month = (Integer.parseInt(time[1]) - 1);
				day = Integer.parseInt(time[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Empty or unparsable text leaves year at 0 (an empty string splits into one part, so
		// parsing month fails), and the picker then opens on the date held in mCalendar.
		if (0 == year) {
			year = mCalendar.get(Calendar.YEAR);
			month = mCalendar.get(Calendar.MONTH);
			day = mCalendar.get(Calendar.DATE);
		}
		DatePickerDialog datePickerDialog = XKAlertDialog.getDatePickerDialog(
				PharmacyHistoryUpdateActivity.this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						// The view's id chooses the target view; the month is raised back by one
						// and df1 pads month and day to two digits, so month index 4 is written as
						// "05".
						switch (textView.getId()) {
						case R.id.pharmacyBeginTimeTextView:
							pharmacyBeginTimeTextView.setText(year + "/"
									+ df1.format(monthOfYear + 1) + "/"
									+ df1.format(dayOfMonth));
							break;
						case R.id.pharmacyEndTimeTextView:
							
							pharmacyEndTimeTextView.setText(year + "/"
									+ df1.format(monthOfYear + 1) + "/"
									+ df1.format(dayOfMonth));
							break;
						}

					}
				}, year, month, day);

		datePickerDialog.show();
	}
	/**
	 * Pattern "00" pads single digits with a leading zero, so the written text matches what
	 * dateEditTextOnclick splits on "/".
	 */
	DecimalFormat df1 = new DecimalFormat("00");
}
