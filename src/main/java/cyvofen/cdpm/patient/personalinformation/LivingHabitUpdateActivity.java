/*
 * Lets a patient edit smoking, drinking, daily activity and the four daily rest times, then saves
 * them through two injected services. onCreate binds every listener before filling the form from
 * the objects in the launching intent, so checking radio buttons and checkboxes during setup also
 * sets field visibility and enablement. The collection methods read the form into fresh objects;
 * with promoteInfo true they stop at the first bad field with InputIllegalException, with false
 * they fill what they can. Submit and back both compare the collected objects with the snapshot
 * taken at start to decide whether to save, warn or just close.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.PersonalinformationSelectEditText;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.pi.LHSmoke;
import cyvofen.service.pi.PILivingHabitDrinkFrequency;
import cyvofen.service.pi.PILivingHabitDrinkObject;
import cyvofen.service.pi.PILivingHabitDrinkType;
import cyvofen.service.pi.PILivingHabitObject;
import cyvofen.service.pi.PILivingHabitSerivce;
import cyvofen.service.pi.PIRestTime;
import cyvofen.service.pi.PIRestTimeService;
import cyvofen.service.pi.WorkIntensity;
import cyvofen.service.pi.support.PIRestTimeSupport;

/**
 * The activity is itself the touch listener for the four rest-time fields; the date fields and the
 * cover view use their own anonymous listeners set in setListeners.
 */
public class LivingHabitUpdateActivity extends XKMineActivity implements
		View.OnTouchListener {

	@ServiceInject
	PILivingHabitSerivce mPILivingHabitSerivce;
	@ServiceInject
	PIRestTimeService mPIRestTimeService;

	@ViewInject(R.id.living_habit_update_smoking_radiogroup)
	private RadioGroup smoking_radiogroup;

	@ViewInject(R.id.living_habit_update_smoking_daily_average_value)
	private EditText smoking_daily_average_value;

	@ViewInject(R.id.living_habit_update_smoking_daily_average_label)
	private TextView smoking_daily_average_label;

	@ViewInject(R.id.living_habit_update_smoking_daily_average_unit)
	private TextView smoking_daily_average_unit;

	@ViewInject(R.id.living_habit_update_smoking_begin_time_value)
	private EditText smoking_begin_time_value;

	@ViewInject(R.id.living_habit_update_smoking_begin_time_label)
	private TextView smoking_begin_time_label;

	@ViewInject(R.id.living_habit_update_smoking_quit_time_value)
	private EditText smoking_quit_time_value;

	@ViewInject(R.id.living_habit_update_smoking_quit_time_label)
	private TextView smoking_quit_time_label;

	@ViewInject(R.id.living_habit_update_drinking_radiogroup)
	private RadioGroup drinking_radiogroup;

	@ViewInject(R.id.living_habit_update_drinking_white_hight_checkbox)
	private CheckBox drinking_white_hight_checkbox;

	@ViewInject(R.id.living_habit_update_drinking_white_hight_frequency)
	private PersonalinformationSelectEditText drinking_white_hight_frequency;

	@ViewInject(R.id.living_habit_update_drinking_white_hight_number)
	private EditText drinking_white_hight_number;

	@ViewInject(R.id.living_habit_update_drinking_white_low_checkbox)
	private CheckBox drinking_white_low_checkbox;

	@ViewInject(R.id.living_habit_update_drinking_white_low_frequency)
	private PersonalinformationSelectEditText drinking_white_low_frequency;

	@ViewInject(R.id.living_habit_update_drinking_white_low_number)
	private EditText drinking_white_low_number;

	@ViewInject(R.id.living_habit_update_drinking_beer_checkbox)
	private CheckBox drinking_beer_checkbox;

	@ViewInject(R.id.living_habit_update_drinking_beer_frequency)
	private PersonalinformationSelectEditText drinking_beer_frequency;

	@ViewInject(R.id.living_habit_update_drinking_beer_number)
	private EditText drinking_beer_number;

	@ViewInject(R.id.living_habit_update_drinking_yellow_rice_checkbox)
	private CheckBox drinking_yellow_rice_checkbox;

	@ViewInject(R.id.living_habit_update_drinking_yellow_rice_frequency)
	private PersonalinformationSelectEditText drinking_yellow_rice_frequency;

	@ViewInject(R.id.living_habit_update_drinking_yellow_rice_number)
	private EditText drinking_yellow_rice_number;

	@ViewInject(R.id.living_habit_update_drinking_wine_checkbox)
	private CheckBox drinking_wine_checkbox;

	@ViewInject(R.id.living_habit_update_drinking_wine_frequency)
	private PersonalinformationSelectEditText drinking_wine_frequency;

	@ViewInject(R.id.living_habit_update_drinking_wine_number)
	private EditText drinking_wine_number;

	@ViewInject(R.id.living_habit_update_drinking_other_checkbox)
	private CheckBox drinking_other_checkbox;

	@ViewInject(R.id.living_habit_update_drinking_other_edittext)
	private EditText drinking_other_edittext;

	@ViewInject(R.id.living_habit_update_drinking_other_frequency)
	private PersonalinformationSelectEditText drinking_other_frequency;

	@ViewInject(R.id.living_habit_update_drinking_other_number)
	private EditText drinking_other_number;

	@ViewInject(R.id.living_habit_update_drinking_quit_time_value)
	private EditText drinking_quit_time_value;

	@ViewInject(R.id.living_habit_update_drinking_quit_time_label)
	private TextView drinking_quit_time_label;

	@ViewInject(R.id.living_habit_update_drinking_tablelayout)
	private TableLayout drinking_tablelayout;

	@ViewInject(R.id.living_habit_update_drinking_other_edittext_cover)
	private View drinking_other_edittext_cover;

	@ViewInject(R.id.living_habit_update_daily_movement)
	private PersonalinformationSelectEditText daily_movement;

	@ViewInject
	EditText livingHabitUpdateBreakfastTimeEditText;
	@ViewInject
	EditText livingHabitUpdateLunchTimeEditText;
	@ViewInject
	EditText livingHabitUpdateDinnerTimeEditText;
	@ViewInject
	EditText livingHabitUpdateBedTimeEditText;

	/**
	 * Pads each number to two digits, so 7 becomes 07 and a picked time of 7:05 is written as
	 * 07:05.
	 */
	DecimalFormat df1 = new DecimalFormat("00");
	/**
	 * Snapshot of the values the screen opened with, set in initData; isChangedData compares every
	 * fresh collection against these two objects.
	 */
	private PILivingHabitObject beforEditObject;
	private PIRestTime beforEditRestTime;

	private ProgressDialog saveProgressDialog;

	/**
	 * Built when the activity is constructed on the main thread, so runnables posted from the save
	 * thread run there and may touch the dialog and show toasts.
	 */
	Handler mHandler = new Handler();

	EditText[] timeEditTexts;

	/**
	 * Shared by every rest-time pick in onTouch; it exists only after initRestTime has run.
	 */
	private Calendar calendar;

	/**
	 * Holds the id of the rest-time field last tapped, so the time-set callback, which runs later,
	 * writes into that same field.
	 */
	int onClickId = 0;

	/**
	 * Must run before initData: initSmoke and initDrink set the saved state by calling check and
	 * setChecked, and only these listeners turn that into the matching visibility and enabled
	 * fields.
	 */
	public void setListeners() {
		smoking_radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Collection reads the checked id, not visibility, so text left in a
						// hidden field is ignored rather than saved.
						switch (checkedId) {
						case R.id.living_habit_update_smoking_yes:
							smoking_daily_average_label.setVisibility(View.VISIBLE);
							smoking_daily_average_value.setVisibility(View.VISIBLE);
							smoking_daily_average_unit.setVisibility(View.VISIBLE);
							smoking_begin_time_label.setVisibility(View.VISIBLE);
							smoking_begin_time_value.setVisibility(View.VISIBLE);
							smoking_quit_time_label.setVisibility(View.GONE);
							smoking_quit_time_value.setVisibility(View.GONE);
							break;
						case R.id.living_habit_update_smoking_quit:
							smoking_daily_average_label.setVisibility(View.GONE);
							smoking_daily_average_value.setVisibility(View.GONE);
							smoking_daily_average_unit.setVisibility(View.GONE);
							smoking_begin_time_label.setVisibility(View.GONE);
							smoking_begin_time_value.setVisibility(View.GONE);
							smoking_quit_time_label.setVisibility(View.VISIBLE);
							smoking_quit_time_value.setVisibility(View.VISIBLE);
							break;
						// Reached for the "no" button and for a cleared group (checked id -1);
						// every smoking detail field is hidden.
						default:
							smoking_daily_average_label.setVisibility(View.GONE);
							smoking_daily_average_value.setVisibility(View.GONE);
							smoking_daily_average_unit.setVisibility(View.GONE);
							smoking_begin_time_label.setVisibility(View.GONE);
							smoking_begin_time_value.setVisibility(View.GONE);
							smoking_quit_time_label.setVisibility(View.GONE);
							smoking_quit_time_value.setVisibility(View.GONE);
							break;
						}
					}
				});
		// Opens the date picker on ACTION_UP and returns false, so the EditText still handles the
		// touch itself and takes focus.
		smoking_begin_time_value.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dateEditTextOnclick(smoking_begin_time_value,LivingHabitUpdateActivity.this);
				}
				return false;
			}
		});

		smoking_quit_time_value.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dateEditTextOnclick(smoking_quit_time_value,LivingHabitUpdateActivity.this);
				}
				return false;
			}
		});

		// Same pattern as smoking: "yes" shows the whole drink table, "quit" shows only the quit
		// date, anything else hides both.
		drinking_radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.living_habit_update_drinking_yes:
							drinking_tablelayout.setVisibility(View.VISIBLE);
							drinking_quit_time_label.setVisibility(View.GONE);
							drinking_quit_time_value.setVisibility(View.GONE);
							break;
						case R.id.living_habit_update_drinking_quit:
							drinking_tablelayout.setVisibility(View.GONE);
							drinking_quit_time_label
									.setVisibility(View.VISIBLE);
							drinking_quit_time_value.setVisibility(View.VISIBLE);
							break;
						default:
							drinking_tablelayout.setVisibility(View.GONE);
							drinking_quit_time_label.setVisibility(View.GONE);
							drinking_quit_time_value.setVisibility(View.GONE);
							break;
						}
					}
				});

		drinking_quit_time_value.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dateEditTextOnclick(drinking_quit_time_value,LivingHabitUpdateActivity.this);
				}
				return false;
			}
		});

		// Each fixed drink type's frequency and amount fields are usable only while its checkbox
		// is ticked; restoring data with setChecked(true) enables them through this listener.
		drinking_white_hight_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						drinking_white_hight_frequency.setEnabled(isChecked);
						drinking_white_hight_number.setEnabled(isChecked);
					}
				});

		drinking_white_low_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						drinking_white_low_frequency.setEnabled(isChecked);
						drinking_white_low_number.setEnabled(isChecked);
					}
				});
		drinking_beer_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						drinking_beer_frequency.setEnabled(isChecked);
						drinking_beer_number.setEnabled(isChecked);
					}
				});
		drinking_yellow_rice_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						drinking_yellow_rice_frequency.setEnabled(isChecked);
						drinking_yellow_rice_number.setEnabled(isChecked);
					}
				});
		drinking_wine_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						drinking_wine_frequency.setEnabled(isChecked);
						drinking_wine_number.setEnabled(isChecked);
					}
				});

		drinking_other_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// While unticked the cover view lies over the name field and catches
						// touches; ticking removes it and enables typing.
						drinking_other_edittext_cover.setVisibility(isChecked ? View.GONE
								: View.VISIBLE);
						drinking_other_edittext.setEnabled(isChecked);
						if (isChecked) {
							// itemList is null or empty on first tick, so one blank extra row is
							// appended; restored data may already have made rows, in which case
							// none is added.
							if (itemList == null || itemList.isEmpty()) {
								itemList = new ArrayList<DrinkingTypeItemHelper>();
								addNewDrinkItem(null);
							}
							// Moves focus and opens the soft keyboard on the name field; this also
							// happens when initDrink ticks the box while restoring.
							drinking_other_edittext.requestFocus();
							InputMethodManager inputManager = (InputMethodManager) drinking_other_edittext
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							inputManager.showSoftInput(
									drinking_other_edittext, 0);
						}
						drinking_other_frequency.setEnabled(isChecked);
						drinking_other_number.setEnabled(isChecked);
					}
				});
		// 给覆盖在editText
		// 上，不让点击editText能获得焦点的View设置touch事件，点击后将checkBox勾上同时将此View隐藏掉
		drinking_other_edittext_cover.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean b = false;
				// Only ACTION_DOWN is consumed, so the name field beneath never sees that touch;
				// ticking the box then runs the checkbox listener, which enables the field.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					drinking_other_edittext_cover.setVisibility(View.GONE);
					drinking_other_checkbox.setChecked(true);
					b = true;
				}
				return b;
			}
		});
	}

	/**
	 * Extra "other" drink rows beyond the fixed one; null means the fixed row has not been claimed
	 * yet, and initDrink uses a non-null empty list as that marker.
	 */
	private ArrayList<DrinkingTypeItemHelper> itemList;

	/**
	 * Caps the rows added by clickOnNewOtherItem and the trailing blank row in initDrink; rows
	 * restored from saved OTHER entries are added without this check.
	 */
	public static final int MAX_OTHER_ITEM = 4;

	/**
	 * A null object gives a blank row; otherwise the row is prefilled from that saved drink entry.
	 * The helper is kept in itemList and its tableRow is appended to the bottom of the drink
	 * table.
	 */
	private void addNewDrinkItem(PILivingHabitDrinkObject livingHabitDrinkObject) {
		DrinkingTypeItemHelper newItemHelper = new DrinkingTypeItemHelper(this,
				livingHabitDrinkObject);
		TableLayout.LayoutParams itemParams = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		itemParams.topMargin = (int) dip.$10;
		itemList.add(newItemHelper);
		drinking_tablelayout.addView(newItemHelper.tableRow, itemParams);
	}

	/**
	 * Grows the list only when the last row is used and fewer than MAX_OTHER_ITEM rows exist; with
	 * 3 rows, acting on row 3 adds row 4, and acting on row 4 adds nothing.
	 */
	public void clickOnNewOtherItem(DrinkingTypeItemHelper itemHelper) {
		if (itemList.indexOf(itemHelper) == itemList.size() - 1
				&& itemList.size() < MAX_OTHER_ITEM) {
			addNewDrinkItem(null);
		}
	}

	/**
	 * Listeners are bound before initData so the restored state triggers them; initData then also
	 * adds the submit button.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.living_habit_update_acitvity_layout);
		setCenterTitle("生活习惯");
		setListeners();
		initData();
	}

	/**
	 * Fills both objects in place, in the order smoke, drink, activity, rest times; an exception
	 * from an earlier part leaves later fields unset, so the toast only ever names the first
	 * problem.
	 */
	private void collectionData(PILivingHabitObject livingHabitObject,
			PIRestTime restTime, boolean promoteInfo) throws InputIllegalException {
		collectionSmokeInfo(livingHabitObject,promoteInfo);
		collectionDrinkInfo(livingHabitObject,promoteInfo);
		collectionWorkIntensity(livingHabitObject,promoteInfo);
		// 以下收每日作息信息
		restTime.setBreakfastTime(livingHabitUpdateBreakfastTimeEditText
				.getText().toString());
		restTime.setLunchTime(livingHabitUpdateLunchTimeEditText.getText()
				.toString());
		restTime.setDinnerTime(livingHabitUpdateDinnerTimeEditText.getText()
				.toString());
		restTime.setSleepTime(livingHabitUpdateBedTimeEditText.getText()
				.toString());
	}

	// 收集日常活动量
	private void collectionWorkIntensity(PILivingHabitObject livingHabitObject,boolean promoteInfo)
			throws InputIllegalException {
		// The selected text is mapped back to an enum by name; text that matches no WorkIntensity
		// yields null, which only blocks a submit.
		String dailyMovementString = daily_movement.getText().toString();
		WorkIntensity intensity = WorkIntensity.fromName(dailyMovementString);
		if (intensity == null) {
			if(promoteInfo){
				daily_movement.requestFocus();
				throw new InputIllegalException("请选择日常活动信息");
			}
		} else {
			livingHabitObject.workIntensity = intensity;
		}

	}

	/**
	 * 获取饮酒信息
	 * 
	 * @param livingHabitObject
	 * @throws InputIllegalException
	 */
	private void collectionDrinkInfo(PILivingHabitObject livingHabitObject,boolean promoteInfo)
			throws InputIllegalException {
		// alcoholFlag is "0" for drinks, "1" for none and "2" for quit, the same codes initDrink
		// reads back.
		switch (drinking_radiogroup.getCheckedRadioButtonId()) {
		case R.id.living_habit_update_drinking_yes:
			// 记录已添加的酒种名称，用于查重
			HashSet<String> hs2 = new HashSet<String>();
			// 获取饮次信息的饮酒频率和每次饮多少
			ArrayList<PILivingHabitDrinkObject> list = new ArrayList<PILivingHabitDrinkObject>();
			// 获取高度酒信息
			PILivingHabitDrinkObject drinkObject1 = DrinkingTypeItemHelper
					.collectionOtherObject(
							PILivingHabitDrinkType.WHITE_HIGHT,
							drinking_white_hight_checkbox,
							drinking_white_hight_frequency,
							drinking_white_hight_number, null, promoteInfo);
			if (drinkObject1 != null) {
				list.add(drinkObject1);
				// High and low strength both add the same name, so only one entry exists in the
				// set even if both boxes are ticked.
				hs2.add("白酒");
			}
			// 获取低度酒信息
			PILivingHabitDrinkObject drinkObject2 = DrinkingTypeItemHelper
					.collectionOtherObject(PILivingHabitDrinkType.WHITE_LOW,
							drinking_white_low_checkbox,
							drinking_white_low_frequency,
							drinking_white_low_number, null , promoteInfo);
			if (drinkObject2 != null) {
				list.add(drinkObject2);
				hs2.add("白酒");
			}
			// 获取啤酒信息
			PILivingHabitDrinkObject drinkObject3 = DrinkingTypeItemHelper
					.collectionOtherObject(PILivingHabitDrinkType.BEER,
							drinking_beer_checkbox, drinking_beer_frequency,
							drinking_beer_number, null , promoteInfo);
			if (drinkObject3 != null) {
				list.add(drinkObject3);
				hs2.add(PILivingHabitDrinkType.BEER.name);
			}
			// 获取黄酒信息
			PILivingHabitDrinkObject drinkObject4 = DrinkingTypeItemHelper
					.collectionOtherObject(PILivingHabitDrinkType.YELLOW_RICE,
							drinking_yellow_rice_checkbox,
							drinking_yellow_rice_frequency,
							drinking_yellow_rice_number, null , promoteInfo);
			if (drinkObject4 != null) {
				list.add(drinkObject4);
				// Yellow rice wine adds two names, so a typed "other" name equal to either of them
				// counts as a duplicate.
				hs2.add("黄酒");
				hs2.add("糯米酒");
			}

			// 获取葡萄酒信息
			PILivingHabitDrinkObject drinkObject5 = DrinkingTypeItemHelper
					.collectionOtherObject(PILivingHabitDrinkType.WINE,
							drinking_wine_checkbox, drinking_wine_frequency,
							drinking_wine_number, null , promoteInfo);
			if (drinkObject5 != null) {
				list.add(drinkObject5);
				hs2.add(PILivingHabitDrinkType.WINE.name);
			}

			// 获取其它酒各数量DrinkName,FrequencyName
			PILivingHabitDrinkObject drinkObject6 = DrinkingTypeItemHelper
					.collectionOtherObject(PILivingHabitDrinkType.OTHER,
							drinking_other_checkbox, drinking_other_frequency,
							drinking_other_number, drinking_other_edittext,
							promoteInfo);
			// Example: with beer ticked and "other" named PILivingHabitDrinkType.BEER.name, the
			// submit stops here with the duplicate message and focus on the name field.
			if (drinkObject6 != null) {
				// 检查该酒种类是否已经存在
				if (promoteInfo) {
					if (hs2.contains(drinkObject6.drinkName)) {
						drinking_other_edittext.requestFocus();
						throw new InputIllegalException("该酒种类已存在，请勿重复添加！");
					}
					hs2.add(drinkObject6.drinkName);
				}
				list.add(drinkObject6);
				hs2.add(drinkObject6.drinkName);
			}

			// 提取后添加的item 中的饮酒信息
			if (itemList != null && !itemList.isEmpty()) {
				for (DrinkingTypeItemHelper helper : itemList) {
					PILivingHabitDrinkObject newDrinkObject = helper
							.collectionOtherObject(promoteInfo);
					if (newDrinkObject != null) {

						// 检查该酒种类是否已经存在
						if (promoteInfo) {
							if (hs2.contains(newDrinkObject.drinkName)) {
								helper.drinking_other_edittext_new
										.requestFocus();
								throw new InputIllegalException("该酒种类已存在，请勿重复添加！");
							}
							hs2.add(newDrinkObject.drinkName);
						}

						list.add(newDrinkObject);
					}
				}
			}
			// 判断是否没有任何饮次信息
			if (list.isEmpty()) {
				if(promoteInfo){
					throw new InputIllegalException("请补全饮酒信息");
				}
			}
			// Abstinence time is cleared, so a previous "quit" date never survives a switch to
			// "yes".
			livingHabitObject.alcoholFlag = "0";
			livingHabitObject.drinkList = list;
			livingHabitObject.abstinenceTime = null;
			break;
		case R.id.living_habit_update_drinking_no:
			livingHabitObject.alcoholFlag = "1";
			livingHabitObject.drinkList = null;
			livingHabitObject.abstinenceTime = null;
			break;
		case R.id.living_habit_update_drinking_quit:
			// An empty quit date is stored as null in the lenient pass rather than as an empty
			// string.
			String dateString2 = drinking_quit_time_value.getText().toString();
			if (TextUtils.isEmpty(dateString2)) {
				if (promoteInfo) {
					drinking_quit_time_value.requestFocus();
					throw new InputIllegalException("请补全饮酒信息");
				}
				dateString2 = null;
			}

			// Only a date after the current moment is rejected; a ParseException is printed and
			// the text is kept as typed.
			if(promoteInfo){
				Date date;
				try {
					date = DateTimeHelper.slash.fd(dateString2);
					Date today = new Date();
					if (date.after(today)) {
						drinking_quit_time_value.requestFocus();
						throw new InputIllegalException(
								this.getResources().getString(
										R.string.can_not_select_after_date));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}
			
			// 戒酒时不再收集饮次信息
			livingHabitObject.alcoholFlag = "2";
			livingHabitObject.drinkList = null;
			livingHabitObject.abstinenceTime = dateString2;
			break;
		// No button is checked: a submit error, and in the lenient pass the object's drink fields
		// keep their defaults.
		default:
			if(promoteInfo){
				throw new InputIllegalException("请补全饮酒信息");
			}
			break;
		}
	}

	private void collectionSmokeInfo(PILivingHabitObject livingHabitObject, boolean promoteInfo)
			throws InputIllegalException {
		// Mirrors collectionDrinkInfo, one case per button, with promoteInfo deciding whether a
		// missing or invalid value throws or is left empty.
		switch (smoking_radiogroup.getCheckedRadioButtonId()) {
		case R.id.living_habit_update_smoking_yes:
			int onSmoking = 0;
			// Integer.valueOf throws on empty or non-numeric text; on submit that is an error, in
			// the lenient pass onSmoking stays 0.
			try {
				onSmoking = Integer.valueOf(smoking_daily_average_value
						.getText().toString());
			} catch (Exception e) {
				if(promoteInfo){
					smoking_daily_average_value.requestFocus();
					throw new InputIllegalException("请输入合理数据");
				}
			}

			String dateString1 = smoking_begin_time_value.getText().toString();
			if (TextUtils.isEmpty(dateString1)) {
				if(promoteInfo){
					smoking_begin_time_value.requestFocus();
					throw new InputIllegalException("请补全吸烟信息");
				}
				dateString1 = null;
			}
			// The begin date gets the same check as the quit dates: a date after now throws, and a
			// parse failure is printed and ignored.
			if(promoteInfo){
				Date date;
				try {
					date = DateTimeHelper.slash.fd(dateString1);
					Date today = new Date();
					if (date.after(today)) {
						smoking_begin_time_value.requestFocus();
						throw new InputIllegalException(
								this.getResources().getString(
										R.string.can_not_select_after_date));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}
			// The "yes" button always maps to SMOKE_OCCASIONALLY, and the end time is cleared.
			livingHabitObject.smoke = LHSmoke.SMOKE_OCCASIONALLY;
			livingHabitObject.onSmoking = onSmoking;
			livingHabitObject.smokingStartTime = dateString1;
			livingHabitObject.smokingEndTime = null;
			break;
		case R.id.living_habit_update_smoking_no:
			livingHabitObject.smoke = LHSmoke.SMOKE_NEVER;
			livingHabitObject.onSmoking = 0;
			livingHabitObject.smokingStartTime = null;
			livingHabitObject.smokingEndTime = null;
			break;

		// Quitting keeps only the end date; the daily count becomes 0 and the start date null.
		case R.id.living_habit_update_smoking_quit:
			String dateString3 = smoking_quit_time_value.getText().toString();
			if (TextUtils.isEmpty(dateString3)) {
				if(promoteInfo){
					smoking_quit_time_value.requestFocus();
					throw new InputIllegalException("请补全吸烟信息");
				}
					dateString3 = null;
			}
			if(promoteInfo){
				Date date;
				try {
					date = DateTimeHelper.slash.fd(dateString3);
					Date today = new Date();
					if (date.after(today)) {
						smoking_quit_time_value.requestFocus();
						throw new InputIllegalException(
								this.getResources().getString(
										R.string.can_not_select_after_date));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			livingHabitObject.smoke = LHSmoke.SMOKE_QUIT;
			livingHabitObject.onSmoking = 0;
			livingHabitObject.smokingStartTime = null;
			livingHabitObject.smokingEndTime = dateString3;
			break;

		default:
			if(promoteInfo){
				throw new InputIllegalException("请补全吸烟信息");
			}
			break;
		}
	}

	/**
	 * Carries a message for the user: the submit button shows it as a toast, and onBackPressed
	 * only logs it.
	 */
	public static class InputIllegalException extends Exception {

		private static final long serialVersionUID = 3367175776801575299L;

		public InputIllegalException(String info) {
			super(info);
		}

	}

	/**
	 * Both extras are keyed by their class names, the same keys saveRestSchedule writes into the
	 * result intent; missing extras fall back to an empty habit object and the default rest times,
	 * so later code can assume both snapshots are non-null.
	 */
	private void initData() {
		beforEditObject = (PILivingHabitObject) getIntent().getSerializableExtra(
				PILivingHabitObject.class.getName());
		beforEditRestTime = (PIRestTime) getIntent().getSerializableExtra(
				PIRestTime.class.getName());

		if (beforEditObject == null) {
			beforEditObject = new PILivingHabitObject();
		}
		if (beforEditRestTime == null) {
			beforEditRestTime = PIRestTimeSupport.getDefalutRestTime();
		}
		// Fills the form from the snapshots, then adds the submit button to the menu bar.
		initLayout();
		initMentBar();
	}

	private void initLayout() {
		// 吸烟
		initSmoke();
		// 饮酒
		initDrink();

		// Activity level is shown by its enum name, the same text collectionWorkIntensity maps
		// back with fromName.
		WorkIntensity workIntensity = beforEditObject.workIntensity;
		if (workIntensity != null) {
			daily_movement.setText(workIntensity.name);
		}
		// 日常作息
		initRestTime();
	}

	/**
	 * The times are set before the touch listener is attached, so filling them opens no picker.
	 */
	private void initRestTime() {

		livingHabitUpdateBreakfastTimeEditText.setText(beforEditRestTime
				.getBreakfastTime());
		livingHabitUpdateLunchTimeEditText.setText(beforEditRestTime
				.getLunchTime());
		livingHabitUpdateDinnerTimeEditText.setText(beforEditRestTime
				.getDinnerTime());
		livingHabitUpdateBedTimeEditText
				.setText(beforEditRestTime.getSleepTime());

		livingHabitUpdateBreakfastTimeEditText.setOnTouchListener(this);
		livingHabitUpdateBreakfastTimeEditText.setTag(0);
		livingHabitUpdateLunchTimeEditText.setOnTouchListener(this);
		livingHabitUpdateLunchTimeEditText.setTag(1);
		livingHabitUpdateDinnerTimeEditText.setOnTouchListener(this);
		livingHabitUpdateDinnerTimeEditText.setTag(2);
		livingHabitUpdateBedTimeEditText.setOnTouchListener(this);
		livingHabitUpdateBedTimeEditText.setTag(3);
		timeEditTexts = new EditText[] { livingHabitUpdateBreakfastTimeEditText,
				livingHabitUpdateLunchTimeEditText,
				livingHabitUpdateDinnerTimeEditText,
				livingHabitUpdateBedTimeEditText };
		// Created here, so onTouch must not run before this method; onCreate guarantees that
		// order.
		calendar = Calendar.getInstance();
	}

	/**
	 * Ticks the radio button that matches the saved flag; an unknown or null flag leaves the group
	 * empty, so every drink field stays hidden.
	 */
	private void initDrink() {
		String alcoholFlag = beforEditObject.alcoholFlag;

		if (TextUtils.equals("0", alcoholFlag)) {
			drinking_radiogroup.check(R.id.living_habit_update_drinking_yes);
			ArrayList<PILivingHabitDrinkObject> drinkList = beforEditObject.drinkList;
			if (drinkList != null && !drinkList.isEmpty()) {
				boolean hasOther = false;
				// Entries without a type are skipped; each known type ticks its checkbox (which
				// enables its fields), and frequency and amount are filled only when present and
				// above 0.
				for (PILivingHabitDrinkObject drinkObject : drinkList) {
					if (drinkObject.drinkType != null) {

						PILivingHabitDrinkFrequency drinkFrequency = null;
						int drinkFrequencyValue = 0;
						switch (drinkObject.drinkType) {
						case WHITE_HIGHT:
							drinking_white_hight_checkbox.setChecked(true);
							drinkFrequency = drinkObject.drinkFrequency;
							drinkFrequencyValue = drinkObject.frequencyValue;
							if (drinkFrequency != null) {
								drinking_white_hight_frequency
										.setText(drinkFrequency.name);
							}
							if (drinkFrequencyValue > 0) {
								drinking_white_hight_number
										.setText(String
												.valueOf(drinkFrequencyValue));
							}
							break;
						case WHITE_LOW:
							drinking_white_low_checkbox.setChecked(true);
							drinkFrequency = drinkObject.drinkFrequency;
							drinkFrequencyValue = drinkObject.frequencyValue;
							if (drinkFrequency != null) {
								drinking_white_low_frequency
										.setText(drinkFrequency.name);
							}
							if (drinkFrequencyValue > 0) {
								drinking_white_low_number.setText(String
										.valueOf(drinkFrequencyValue));
							}
							break;
						case BEER:
							drinking_beer_checkbox.setChecked(true);
							drinkFrequency = drinkObject.drinkFrequency;
							drinkFrequencyValue = drinkObject.frequencyValue;
							if (drinkFrequency != null) {
								drinking_beer_frequency.setText(drinkFrequency.name);
							}
							if (drinkFrequencyValue > 0) {
								drinking_beer_number.setText(String
										.valueOf(drinkFrequencyValue));
							}
							break;
						case YELLOW_RICE:
							drinking_yellow_rice_checkbox.setChecked(true);
							drinkFrequency = drinkObject.drinkFrequency;
							drinkFrequencyValue = drinkObject.frequencyValue;
							if (drinkFrequency != null) {
								drinking_yellow_rice_frequency
										.setText(drinkFrequency.name);
							}
							if (drinkFrequencyValue > 0) {
								drinking_yellow_rice_number.setText(String
										.valueOf(drinkFrequencyValue));
							}
							break;
						case WINE:
							drinking_wine_checkbox.setChecked(true);
							drinkFrequency = drinkObject.drinkFrequency;
							drinkFrequencyValue = drinkObject.frequencyValue;
							if (drinkFrequency != null) {
								drinking_wine_frequency.setText(drinkFrequency.name);
							}
							if (drinkFrequencyValue > 0) {
								drinking_wine_number.setText(String
										.valueOf(drinkFrequencyValue));
							}
							break;
						// The first OTHER entry fills the fixed row and sets itemList to an empty
						// list; each later OTHER entry gets a row of its own.
						case OTHER:

							String name = drinkObject.drinkName;
							// 第一条其它酒填入布局中固定的输入行
							hasOther = true;
							if (itemList == null) {
								drinkFrequency = drinkObject.drinkFrequency;
								drinkFrequencyValue = drinkObject.frequencyValue;
								if (!TextUtils.isEmpty(name)) {
									drinking_other_edittext.setText(name);
								}
								if (drinkFrequency != null) {
									drinking_other_frequency
											.setText(drinkFrequency.name);
								}
								if (drinkFrequencyValue > 0) {
									drinking_other_number.setText(String
											.valueOf(drinkFrequencyValue));
								}
								itemList = new ArrayList<DrinkingTypeItemHelper>();
							} else {
								// 其余的其它酒各自新增一行
								addNewDrinkItem(drinkObject);
							}

							break;

						default:
							break;
						}
					}

				}
				// Two saved OTHER entries: itemList holds 1 row, so a blank row is added and the
				// checkbox listener adds none. One saved entry: itemList is empty here, so the
				// checkbox listener adds the single blank row.
				if (hasOther) {
					if(itemList !=null&&itemList.size()>0&&itemList.size() <MAX_OTHER_ITEM){
						addNewDrinkItem(null);
					}
					drinking_other_checkbox.setChecked(true);
				}
			}
		} else if (TextUtils.equals("1", alcoholFlag)) {
			drinking_radiogroup.check(R.id.living_habit_update_drinking_no);
		} else if (TextUtils.equals("2", alcoholFlag)) {
			drinking_radiogroup.check(R.id.living_habit_update_drinking_quit);
			String abstinenceTime = beforEditObject.abstinenceTime;
			if (!TextUtils.isEmpty(abstinenceTime)) {
				drinking_quit_time_value.setText(abstinenceTime);
			}
		}

	}

	/**
	 * A null smoke value leaves all three smoking buttons unchecked; the daily count is shown only
	 * when above 0.
	 */
	private void initSmoke() {
		if (beforEditObject.smoke != null) {
			switch (beforEditObject.smoke) {
			case SMOKE_OCCASIONALLY:
				smoking_radiogroup.check(R.id.living_habit_update_smoking_yes);
				int onSmoking = beforEditObject.onSmoking;
				if (onSmoking > 0) {
					smoking_daily_average_value.setText(String
							.valueOf(onSmoking));
				}
				String smokingStartTime = beforEditObject.smokingStartTime;
				if (!TextUtils.isEmpty(smokingStartTime)) {
					smoking_begin_time_value.setText(smokingStartTime);
				}
				break;
			case SMOKE_NEVER:
				smoking_radiogroup.check(R.id.living_habit_update_smoking_no);
				break;
			case SMOKE_QUIT:
				smoking_radiogroup
						.check(R.id.living_habit_update_smoking_quit);
				String smokingEndTime = beforEditObject.smokingEndTime;
				if (!TextUtils.isEmpty(smokingEndTime)) {
					smoking_quit_time_value.setText(smokingEndTime);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Opens a date picker preset from the field's year/month/day text, or from today, and writes
	 * the chosen date back in the same slash form.
	 */
	private void dateEditTextOnclick(final EditText editText, Context context) {
		String textString = editText.getText().toString();
		int year = 0;
		int month = 0;
		int day = 0;
		if (!TextUtils.isEmpty(textString)) {
			String[] time;
			try {
				// Example: text of the form year/03/07 gives month index 2 and day 7, because
				// Calendar months start at 0.
				time = textString.split("/");
				year = Integer.parseInt(time[0]);
				month = Integer.parseInt(time[1]) - 1;
				day = Integer.parseInt(time[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Calendar mCalendar = Calendar.getInstance(); // 获得日历类的一个实例
		// All three stay 0 when the field is empty or its year cannot be parsed, and then the
		// picker opens on today; a year that parses with a bad month or day keeps the parts read
		// so far.
		if (year == 0 && month == 0 && day == 0) {
			year = mCalendar.get(Calendar.YEAR);
			month = mCalendar.get(Calendar.MONTH);
			day = mCalendar.get(Calendar.DAY_OF_MONTH);
		}

		editText.requestFocus();

		DatePickerDialog dialog = XKAlertDialog.getDatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The month is shifted back to 1-based and padded: month index 2, day 7
						// are written as 03/07 after the year.
						editText.setText(year + "/"
								+ df1.format(monthOfYear + 1) + "/"
								+ df1.format(dayOfMonth));
					}
				}, year, month, day);
		dialog.show();
	}

	/******************** 初始化菜单栏 **************************/
	private void initMentBar() {

		// Submit: a strict collection shows the first error as a toast; an unchanged form closes
		// through onBackPressed; a changed form is saved only when online.
		addActionMenuButton(new ActionButton().setResId(R.drawable.submit)
				.setType(ActionButtonType.ICON)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PILivingHabitObject livingHabitObject = new PILivingHabitObject();
						PIRestTime restTime = new PIRestTime();
						try {
							collectionData(livingHabitObject, restTime,true);
						} catch (InputIllegalException e) {
							Toast.makeText(LivingHabitUpdateActivity.this,
									e.getMessage(), Toast.LENGTH_SHORT).show();
							return;
						}

						// The new objects are compared with the snapshots taken at start, so a
						// form edited and then restored counts as unchanged.
						boolean isChangedData = isChangedData(livingHabitObject,
								restTime);
						if (isChangedData) {
							if (!ConnectionDetector
									.isConnectingToInternet(LivingHabitUpdateActivity.this)) {
								Toast.makeText(LivingHabitUpdateActivity.this,
										"当前网络不通，请稍后再试", Toast.LENGTH_SHORT).show();
								// The screen closes without saving, so edits made while offline
								// are dropped.
								finish();
							} else {
								saveRestSchedule(livingHabitObject, restTime);
							}
						} else {
							// onBackPressed collects again leniently, finds no change and closes
							// without a prompt.
							onBackPressed();
						}

					}
				}));
	}

	// 判断是否已经修改了数据
	protected boolean isChangedData(PILivingHabitObject livingHabitObject,
			PIRestTime restTime) {
		// Changed means either object differs from its snapshot according to that class's equals.
		return !(beforEditObject.equals(livingHabitObject) && beforEditRestTime
				.equals(restTime));
	}

	// 点击返回键以后是否提醒数据没有提交
	@Override
	public void onBackPressed() {
		// The lenient pass lets a half-filled form still be compared; an exception here only gets
		// logged, and the screen closes without asking.
		PILivingHabitObject livingHabitObject = new PILivingHabitObject();
		PIRestTime restTime = new PIRestTime();
		try {
			collectionData(livingHabitObject, restTime,false);
		} catch (InputIllegalException e1) {
			Log.e("LivingHabitUpdateActivity", e1.getMessage());
			super.onBackPressed();
			return;
		}
		boolean isChangedData = isChangedData(livingHabitObject, restTime);
		// Only changed data prompts; confirming finishes without saving, and cancelling keeps the
		// screen open.
		if (isChangedData) {
			AlertDialog.Builder builder = XKAlertDialog
					.getAlertDialogBuilder(this);
			builder.setMessage("确定放弃当前操作？");
			builder.setTitle("提示");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Shows a progress dialog, then saves both objects on a new thread; success returns them to
	 * the caller, and failure shows a toast and leaves the screen open.
	 */
	private void saveRestSchedule(final PILivingHabitObject livingHabitObject,
			final PIRestTime restTime) {
		// If the constructor that takes a theme cannot be called, a plain ProgressDialog is made
		// instead.
		try {
			saveProgressDialog = new ProgressDialog(this,
					R.style.NewDialogTheme);
		} catch (NoSuchMethodError e) {
			saveProgressDialog = new ProgressDialog(this);
		}
		saveProgressDialog.setTitle("加载中...");
		saveProgressDialog.setMessage("请等待...");
		saveProgressDialog.setIndeterminate(true);
		// The dialog can be cancelled, but that does not stop the save thread.
		saveProgressDialog.setCancelable(true);
		saveProgressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The habit object is saved first and the rest times second; an exception from
					// either call skips the result and finish steps below.
					mPILivingHabitSerivce.setLivingHabitObject(livingHabitObject);
					// 每日作息数据
					mPIRestTimeService.setRestTime(restTime);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							saveProgressDialog.dismiss();
						}
					});
					// The result intent is filled and the screen finished from the worker thread,
					// after the dismiss has been posted. Result code UPDATERESTSCHEDULE carries both saved
					// objects back to the caller.
					getIntent().putExtra(PIRestTime.class.getName(), restTime);
					getIntent().putExtra(PILivingHabitObject.class.getName(),livingHabitObject);
					setResult(LivingHabitActivity.UPDATERESTSCHEDULE, getIntent());
					finish();
				} catch (Exception e) {
					// Any exception ends here; dismissing the dialog and the toast are posted to
					// the main thread through mHandler.
					e.printStackTrace();
					// 提示需在主线程中显示
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							saveProgressDialog.dismiss();
							Toast.makeText(LivingHabitUpdateActivity.this, "作息时间存储错误",Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Parses the four rest times and returns true only if each one is strictly later than the one
	 * before, in breakfast, lunch, dinner, bed order; a ParseException goes to the caller.
	 */
	private boolean judTimeSpec() throws ParseException {
		boolean ok = false;
		String[] times = new String[] {
				livingHabitUpdateBreakfastTimeEditText.getText().toString(),
				livingHabitUpdateLunchTimeEditText.getText().toString(),
				livingHabitUpdateDinnerTimeEditText.getText().toString(),
				livingHabitUpdateBedTimeEditText.getText().toString() };
		Date[] dates = new Date[4];
		for (int i = 0; i < times.length; i++) {
			dates[i] = DateTimeHelper.minus.st(times[i]);
		}

		Long[] minute = new Long[4];
		for (int i = 0; i < minute.length; i++) {
			// Milliseconds are turned into whole minutes, so two times in the same minute count as
			// equal.
			minute[i] = dates[i].getTime() / (1000 * 60);
		}
		for (int i = 0; i < minute.length; i++) {
			// Example: lunch 12:00 and dinner 11:30 give a later minute count no greater than the
			// earlier one, so false is returned; equal times also fail.
			if (i > 0 && minute[i] <= minute[i - 1]) {
				return ok;
			}
		}
		ok = true;
		return ok;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Opens a 24-hour time picker on ACTION_UP and returns false, so the field still handles
		// the touch normally.
		if (event.getAction() == MotionEvent.ACTION_UP) {
				// The touched view is looked up again by its id, and that id is saved for the
				// callback.
				final EditText editTime = (EditText) findViewById(v.getId());
				onClickId = v.getId();
				Date date = new Date();
				// If the text does not parse, date stays the current moment, so the picker opens
				// on the current hour and minute.
				try {
					date = DateTimeHelper.minus.st(editTime.getText()
							.toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Only hour and minute are copied onto a fixed date; the hour and minute are read
				// back out of the calendar to preset the picker.
				calendar.set(1999, 1, 1, date.getHours(), date.getMinutes(), 0);
				int hour = calendar.get(Calendar.HOUR_OF_DAY); // 获得小时
				int minute = calendar.get(Calendar.MINUTE);
				v.requestFocus();
				TimePickerDialog timeDialog = XKAlertDialog.getTimePickerDialog(
						LivingHabitUpdateActivity.this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view,
									int hourOfDay, int minute) {
								// The callback finds the field through onClickId and remembers its
								// old text, so a rejected time can be put back.
								final EditText editTime = (EditText) findViewById(onClickId);
								String before = editTime.getText().toString();
								editTime.setText(df1.format(hourOfDay) + ":"
										+ df1.format(minute));
								try {
									// The new time is written first, so judTimeSpec checks the
									// order with it in place; if the order breaks, the old text
									// returns and a toast explains why.
									if (!judTimeSpec()) {
										editTime.setText(before);
										Toast.makeText(
												LivingHabitUpdateActivity.this,
												"后面的作息时间要晚于前面的。",
												Toast.LENGTH_SHORT).show();
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}, hour, minute, true);
				timeDialog.show();

		}
		// Returning false leaves focus and cursor handling to the EditText.
		return false;
	}
}
