/*
 * Base activity for edit screens that keep the object being edited as a value of type T and detect
 * unsaved edits by reflection. Subclasses mark their widget fields with EditType, naming a
 * comparison kind and a field on the value. isChangedData scans the subclass's fields, reads the
 * matching value field and compares it with the widget's text, returning true at the first
 * difference. onBackPressed asks for confirmation only when that check reports changes. setValue
 * should come before any change check: with a null value, value.getClass() throws, the catch turns
 * that into true, and back always prompts.
 */
package cyvofen.more.patient.personinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.widget.FloatNumberEditText;
import cyvofen.cdpm.patient.widget.LivingHibatSelectEditText;
import cyvofen.cdpm.patient.widget.PersonalinformationSelectEditText;
import cyvofen.cdpm.patient.widget.SaveEditText;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.service.account.XKAccountUserGender;
import cyvofen.service.pi.IEnumGetValue;

/**
 * 修改页面
 * 
 *
 * @param <T>
 */
public abstract class UserUpdateInfoBaseActivity<T> extends XKMineActivity {
	/**
	 * Snapshot of the saved data that the widgets are compared against.
	 */
	private T value;

	public void setValue(T pValue) {
		value = pValue;
	}

	public T getValue() {
		return value;
	}

	public void collapseSoftInputMethod() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// With no focused view, getCurrentFocus returns null, and the resulting exception is
			// swallowed.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

	}

	DecimalFormat dfh2 = new DecimalFormat("###.00"); // 非负浮点型保留两位小数
	/**
	 * Used for FLOAT_TEXT so both sides compare at one decimal, e.g. 65.04 and "65" both format to
	 * "65.0".
	 */
	DecimalFormat dfh1 = new DecimalFormat("###.0"); // 非负浮点型保留一位小数
	DecimalFormat dfh0 = new DecimalFormat("###"); // 非负整型

	@Override
	public void onBackPressed() {
		collapseSoftInputMethod();
		if (isChangedData()) {
			AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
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
	 * Kept at runtime so isChangedData can read it. valueFieldName holds the name of a field
	 * declared on the value's class.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface EditType {
		enum Type {
			EDIT_TEXT, VALIDATE_TEXT, WHICH_SELECTION, FLOAT_TEXT, CHECK_TEXT, TIME_TEXT
		}

		Type type();

		/**
		 * Looked up with getDeclaredField on the value's runtime class, so a field inherited from
		 * a superclass is not found; the exception makes isChangedData return true.
		 */
		String valueFieldName();

	}

	private void offKey() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			// toggleSoftInput hides the keyboard if shown and shows it if hidden.
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected boolean isChangedData() {
		boolean result = false;
		collapseSoftInputMethod();
		try {
			// getClass() is the concrete subclass, so only fields declared directly on it are
			// scanned.
			for (Field f : getClass().getDeclaredFields()) {
				f.setAccessible(true);
				EditType editType = f.getAnnotation(EditType.class);
				if (editType != null) {
					switch (editType.type()) {
					case EDIT_TEXT:
						Field editTextField = value.getClass()
								.getDeclaredField(editType.valueFieldName());
						editTextField.setAccessible(true);
						String mString = (String) editTextField.get(value);
						EditText mEditText = (EditText) f.get(this);
						// A null stored string never equals the text, so it counts as changed.
						if (!mEditText.getText().toString().equals(mString)) {
							return true;
						}
						break;
					case VALIDATE_TEXT:
						Field SaveEditTextField = value.getClass()
								.getDeclaredField(editType.valueFieldName());
						SaveEditTextField.setAccessible(true);
						String mSaveString = (String) SaveEditTextField
								.get(value);
						SaveEditText mSaveEditText = (SaveEditText) f.get(this);
						// A null widget value matches an empty stored string.
						if (mSaveEditText.getTextValue() == null) {
							if (!mSaveString.equals("")) {
								return true;
							}
						} else {
							if (!mSaveEditText.getTextValue().equals(
									mSaveString)) {
								return true;
							}
						}
						break;
					case WHICH_SELECTION:
						Field selectionField = value.getClass()
								.getDeclaredField(editType.valueFieldName());
						selectionField.setAccessible(true);
						int mInt = 0;
						int firstRow = 0;
						// Gender values are shifted down by one to line up with the selection
						// index, e.g. stored value 1 compares with row 0.
						if (selectionField.getType() == XKAccountUserGender.class) {
							firstRow = -1;
						}
						Method valueMethod;
						// Uses the type's own getValue when declared, otherwise the enum ordinal.
						try {
							valueMethod = selectionField.getType()
									.getDeclaredMethod("getValue");
						} catch (NoSuchMethodException e) {
							valueMethod = selectionField.getType().getMethod(
									"ordinal");
						}
						mInt = (Integer) valueMethod.invoke(selectionField
								.get(value));
						mInt += firstRow;
						PersonalinformationSelectEditText mPersonalinformationSelectEditText = (PersonalinformationSelectEditText) f
								.get(this);
						if (mPersonalinformationSelectEditText
								.getSelectWhich() != mInt) {
							return true;
						}
						break;
					case FLOAT_TEXT:
						Field floatField = value.getClass().getDeclaredField(
								editType.valueFieldName());
						floatField.setAccessible(true);
						Number mNum = (Number) floatField.get(value);
						FloatNumberEditText mFloatNumberEditText = (FloatNumberEditText) f
								.get(this);

						// Empty text is never reported as a change here, whatever the stored
						// number.
						if (mFloatNumberEditText.getText().toString()
								.equals("")) {
							if (mNum.intValue() == 0) {

							}
						} else {
							if (!dfh1.format(
									Double.parseDouble(mFloatNumberEditText
											.getText().toString())).equals(
									dfh1.format(mNum))) {
								return true;
							}
						}
						break;
					case CHECK_TEXT:
						Field checkField = value.getClass().getDeclaredField(
								editType.valueFieldName());
						checkField.setAccessible(true);
						List<IEnumGetValue> list = (List<IEnumGetValue>) checkField
								.get(value);
						// Names are joined with bare commas, e.g. two entries A and B give "A,B";
						// a null list gives "".
						StringBuffer valueStr = new StringBuffer("");
						if (list != null) {
							for (int i = 0; i < list.size(); i++) {
								IEnumGetValue mIEnumGetValue = list.get(i);
								if (i == 0) {
									valueStr.append(mIEnumGetValue.getName());
								} else {
									valueStr.append("," + mIEnumGetValue.getName());
								}
							}
						} else {
							valueStr.append("");
						}
						LivingHibatSelectEditText checkSelecttext = (LivingHibatSelectEditText) f.get(this);
						if (!checkSelecttext.getText().toString()
								.equals(valueStr.toString())) {
							return true;
						}
						break;
					case TIME_TEXT:
						Field timeField = value.getClass().getDeclaredField(
								editType.valueFieldName());
						timeField.setAccessible(true);
						Long mTime = (Long) timeField.get(value);
						EditText timetext = (EditText) f.get(this);
						String firstuseDate = timetext.getText().toString()
								.trim();
						// Empty text matches only a stored time of 0.
						if (firstuseDate.equals("")) {
							if (mTime != 0) {
								return true;
							}
						} else {
							try {
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM");
								// "yyyy-MM" parses to local midnight on the first of the month, so
								// the stored millisecond value must equal exactly that.
								Date mDate = sdf.parse(firstuseDate);
								if (mDate.getTime() != mTime) {
									return true;
								}
							} catch (ParseException e) {
								e.printStackTrace();

								// Text that cannot be parsed counts as a change.
								return true;
							}

						}
						break;
					default:
						break;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any reflection, cast or lookup failure counts as a change, so back will ask before
			// discarding.
			result = true;
		}
		return result;
	}

}
