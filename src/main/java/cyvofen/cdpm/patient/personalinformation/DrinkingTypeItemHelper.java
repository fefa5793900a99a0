/*
 * Builds one table row for an extra "other" drink entry in LivingHabitUpdateActivity, fills it
 * from an existing drink object, and reads it back. It implements Finder, so XKApplication.init
 * resolves the @ViewInject fields inside the inflated row through findViewById. Checking the box
 * enables the fields and notifies the activity. A cover view over the name field turns a first
 * touch into checking the box. The static collectionOtherObject turns any checkbox and field set
 * into a drink object, throwing InputIllegalException when validateData is true. The instance
 * overload applies it to this row as type OTHER.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TableRow;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.PersonalinformationSelectEditText;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.pi.PILivingHabitDrinkFrequency;
import cyvofen.service.pi.PILivingHabitDrinkObject;
import cyvofen.service.pi.PILivingHabitDrinkType;

public class DrinkingTypeItemHelper implements XKBaseApplication.Finder {
	private LivingHabitUpdateActivity context;
	public TableRow tableRow;
	@ViewInject(R.id.living_habit_update_drinking_other_checkbox_new)
	private CheckBox drinking_other_checkbox_new;
	@ViewInject(R.id.living_habit_update_drinking_other_frequency_new)
	private PersonalinformationSelectEditText drinking_other_frequency_new;
	@ViewInject(R.id.living_habit_update_drinking_other_number_new)
	private EditText drinking_other_number_new;
	@ViewInject(R.id.living_habit_update_drinking_other_edittext_new)
	public EditText drinking_other_edittext_new;
	@ViewInject(R.id.living_habit_update_drinking_other_edittext_cover_new)
	private View drinking_other_edittext_cover_new;

	public DrinkingTypeItemHelper(LivingHabitUpdateActivity context, PILivingHabitDrinkObject drinkObject) {
		this.context = context;

		// Inflated without a parent; the caller is expected to add tableRow to its table.
		tableRow = (TableRow) LayoutInflater.from(context).inflate(R.layout.living_habit_update_drinking_type_item, null);
		// Must follow the inflation, because findViewById delegates to tableRow.
		XKApplication.init(this, Object.class);

		if (drinkObject != null) {
			// The box is checked before the listener is attached, so prefilling a row does not
			// call clickOnNewOtherItem or open the keyboard.
			drinking_other_checkbox_new.setChecked(true);
			String drinkName = drinkObject.drinkName;
			if (!TextUtils.isEmpty(drinkObject.drinkName)) {
				drinking_other_edittext_new.setText(drinkName);
			}
			PILivingHabitDrinkFrequency drinkFrequency = drinkObject.drinkFrequency;
			if (drinkFrequency != null) {
				drinking_other_frequency_new.setText(drinkFrequency.name);
			}
			int frequencyValue = drinkObject.frequencyValue;
			// A value of 0 or less leaves the count field empty.
			if (frequencyValue > 0) {
				drinking_other_number_new.setText(String.valueOf(frequencyValue));
			}
		}
		
		drinking_other_checkbox_new.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				drinking_other_edittext_cover_new.setVisibility(isChecked ? View.GONE : View.VISIBLE);
				drinking_other_edittext_new.setEnabled(isChecked);
				if(isChecked){
					// Runs only when the box becomes checked, handing this helper to the activity.
					DrinkingTypeItemHelper.this.context.clickOnNewOtherItem(DrinkingTypeItemHelper.this);
					drinking_other_edittext_new.requestFocus();					
					// 打开一个输入法窗口。
					InputMethodManager inputManager = (InputMethodManager)
																		  drinking_other_edittext_new.getContext()
																						  .getSystemService(Context.INPUT_METHOD_SERVICE); 
					// Focus is requested first so the soft keyboard opens for the name field.
					inputManager.showSoftInput(drinking_other_edittext_new, 0);					
				}
				drinking_other_frequency_new.setEnabled(isChecked);
				drinking_other_number_new.setEnabled(isChecked);
			}
		});

		drinking_other_edittext_cover_new.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = false;
				// Only ACTION_DOWN is consumed. Checking the box here fires the listener above,
				// which enables the fields and shows the keyboard.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					result = true;
					drinking_other_edittext_cover_new.setVisibility(View.GONE);
					drinking_other_checkbox_new.setChecked(true);
				}
				return result;
			}
		});

	}

	@Override
	public View findViewById(int id) {
		return tableRow.findViewById(id);
	}

	public static PILivingHabitDrinkObject collectionOtherObject(PILivingHabitDrinkType drinkType, CheckBox checkBox,EditText frequencyEditText, 
			EditText timesEditText, EditText nameEdittext,boolean validateData)
			throws LivingHabitUpdateActivity.InputIllegalException {
		PILivingHabitDrinkObject drinkObject = new PILivingHabitDrinkObject();
		drinkObject.drinkType = drinkType;
		// An unchecked box yields null instead of an empty object.
		if (checkBox.isChecked()) {
			String drinkName = "";
			// Non-OTHER types take the type's own name, so the name field matters only for OTHER.
			if (drinkType != PILivingHabitDrinkType.OTHER) {
				drinkName = drinkType.name;
			} else {
				drinkName = nameEdittext.getText().toString();
			}
			if (TextUtils.isEmpty(drinkName)&&validateData) {
				nameEdittext.requestFocus();
				throw new LivingHabitUpdateActivity.InputIllegalException("请填写饮酒名称");
			}
			String frequency = frequencyEditText.getText().toString();
			// A null result from fromName counts as a missing frequency.
			PILivingHabitDrinkFrequency drinkFrequency = PILivingHabitDrinkFrequency.fromName(frequency);
			if (drinkFrequency == null&&validateData) {
				frequencyEditText.requestFocus();
				throw new LivingHabitUpdateActivity.InputIllegalException("请填写饮酒频率");
			}
			int frequencyValue = 0;
			try {
				// Integer.valueOf rejects text such as "" or "3x". "12" gives 12, and with
				// validation off a bad value stays 0.
				frequencyValue = Integer.valueOf(timesEditText.getText().toString());
			} catch (Exception e) {
				if(validateData){
					timesEditText.requestFocus();
					throw new LivingHabitUpdateActivity.InputIllegalException("请输入合理数据");
				}
			}
			// With validateData false, a blank name and a null frequency are stored as they are.
			drinkObject.drinkName = drinkName;
			drinkObject.drinkFrequency = drinkFrequency;
			drinkObject.frequencyValue = frequencyValue;
		} else {
			drinkObject = null;
		}
		return drinkObject;
	}

	public PILivingHabitDrinkObject collectionOtherObject(boolean validateData) throws LivingHabitUpdateActivity.InputIllegalException {
		return collectionOtherObject(PILivingHabitDrinkType.OTHER, drinking_other_checkbox_new,
				drinking_other_frequency_new, drinking_other_number_new, drinking_other_edittext_new,validateData);
	}
}
