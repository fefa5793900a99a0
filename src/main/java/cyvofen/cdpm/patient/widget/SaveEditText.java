/*
 * Shows an input field whose rules come from the SaveEditTextContainer attributes: allowed decimal
 * places, an input kind, whether it is required, and whether empty text shows the placeholder "空".
 * While typing, afterTextChanged cuts digits beyond the allowed decimal places, and focus changes
 * swap the placeholder in and out. Callers read the value through getTextString, getDouble or
 * getTextValue. Depending on the kind, these turn placeholder or empty text into "0", null or an
 * EditTextInputErrors, and check phone, landline, email and QQ formats before returning the
 * trimmed text.
 */
package cyvofen.cdpm.patient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyvofen.cdpm.patient.R;

public class SaveEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
	private int placesNum = 2;
	EditType editType;
	boolean isRequired;
	boolean haveKong;

	public SaveEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(this);
		setOnFocusChangeListener(this);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SaveEditTextContainer);
		// When the attribute is absent this gives 0, which turns decimal trimming off and replaces
		// the field's starting value of 2.
		placesNum = ta.getInt(0, 0);
		editType = EditType.valueOf(ta.getInt(1, 0));
		isRequired = ta.getBoolean(2, false);
		haveKong = ta.getBoolean(3, true);

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (placesNum == 0) {
			return;
		}
		String temp = s.toString();
		int posDot = temp.indexOf(".");
		// Text with no dot, or with the dot first such as ".123", is left as it is.
		if (posDot <= 0)
			return;
		// Only the one character just past the limit is deleted: with placesNum 2 and "3.141",
		// posDot is 1, 5-1-1=3>2, so index 4 goes and "3.14" remains. The delete fires
		// afterTextChanged again, so a pasted "3.14159" loses one character per pass until it is
		// "3.14".
		if (temp.length() - posDot - 1 > placesNum) {
			s.delete(placesNum + 1 + posDot, placesNum + 2 + posDot);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// With haveKong on, gaining focus clears the "空" placeholder and losing focus with empty
		// text puts it back.
		if (haveKong) {
			if (hasFocus) {

				if (((EditText) v).getText().toString().equals("空")) {
					((EditText) v).setText("");
				}
			} else {
				if ((((EditText) v).getText().toString()).isEmpty())
					((EditText) v).setText("空");
			}
		}
	}

	enum EditType {
		Ordinary(0), Phone(1), Telephone(2), Number(3), EMAIL(4), QQ(5);

		private int index;

		EditType(int index) {

			this.index = index;
		}

		/**
		 * An unknown index falls back to Ordinary instead of failing.
		 */
		public static EditType valueOf(int i) {
			for (EditType temp : values()) {
				if (temp.index == i) {
					return temp;
				}
			}
			return Ordinary;
		}
	};

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
	}

	/**
	 *  返回String值，如果是空值，并且类型为数字，返回0，否则抛出异常
	 * @return
	 * @throws EditTextInputErrors
	 */
	public String getTextString() throws EditTextInputErrors {
		String s;
		// Only the placeholder is mapped here; empty text comes back as "", which
		// Double.parseDouble in getDouble rejects with NumberFormatException.
		if (getText().toString().equals("空")) {
			if (editType == EditType.Number) {
				s = "0";
			} else {
				throw new EditTextInputErrors("字符串", this);
			}
		} else {
			s = getText().toString();
		}
		return s;
	}

	public double getDouble() throws NumberFormatException, EditTextInputErrors {
		// For any kind other than Number, 0 is returned without reading the text.
		if (editType == EditType.Number) {
			return Double.parseDouble(getTextString());
		} else {
			return 0;
		}

	}


	/**
	 * @return 结果	检测数据获取标准
	 * @throws EditTextInputErrors
	 */
	public String getTextValue() throws EditTextInputErrors {
		Editable mEditable = super.getText();
		String s;
		// For empty or placeholder text, Number gives "0" and Phone gives null. Other kinds throw
		// when required, and otherwise return the trimmed text, which is "空" or "".
		if (mEditable.toString().equals("空") || mEditable.toString().equals("")) {
			if (editType == EditType.Number) {
				s = "0";
			} else if (editType == EditType.Phone) {
				s = null;
			} else {
				if (isRequired) {
					throw new EditTextInputErrors("未填写必须项", this);
				} else {
					s = super.getText().toString().trim();
				}
			}
		} else {
			if (mEditable.toString().equals("")) {
				s = "空";
			} else {
				// Each kind is checked by its own validator on the trimmed text; Ordinary and
				// Number are returned unchecked.
				if (editType == EditType.Phone && !isMobileNO(mEditable.toString().trim())) {
					throw new EditTextInputErrors("请输入合法的手机号码", this);
				} else if (editType == EditType.Telephone && !isValidMobileNo(mEditable.toString().trim())) {
					throw new EditTextInputErrors("请输入合法的座机号码", this);
				} else if (editType == EditType.EMAIL && !checkEmail(mEditable.toString().trim())) {
					throw new EditTextInputErrors("请输入正确的邮箱地址", this);
				} else if (editType == EditType.QQ && !checkQQ(mEditable.toString().trim())) {
					throw new EditTextInputErrors("QQ格式错误:5-12位", this);
				} else {
					s = super.getText().toString().trim();
				}
			}
		}
		return s;
	}



	// 验证手机号码
	private static boolean isMobileNO(String mobiles) {
		// Only the length of 11 and a leading "1" are checked; the other characters are not
		// examined.
		return mobiles.length() == 11 && "1".equals(mobiles.substring(0, 1));
	}

	// 验证是否是电话号码的格式
	private static boolean isValidMobileNo(String mobiles) {
		// The area code is one of three forms: 0, a nonzero digit and one or two more digits, with
		// an optional hyphen; 0 and two or three digits; or the first form in parentheses. Then
		// come 7 or 8 digits, so "010-12345678" matches.
		Pattern pt = Pattern.compile("^([0]{1}[1-9]{1}[0-9]{1,2}-{0,1}|[0]{1}[0-9]{2,3}|\\([0]{1}[1-9]{1}[0-9]{1,2}\\))" +
				 "[0-9]{7,8}$");
		Matcher m = pt.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 专门测试邮箱地址的方法
	 *
	 * @param email
	 * @return 判断email地址是否有效，如果有效返回true，否则返回false
	 */
	public static boolean checkEmail(String email) {
		// 定义一个正则表达式，该表达式用于测试email字符串的正确性。
		Pattern pattern = Pattern.compile("^\\w+([-.]\\w+)*@\\w+([-]\\w+)*\\.(\\w+([-]\\w+)*\\.)*[a-z]{2,3}$");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * 测试qq长度
	 *
	 * @param qq
	 *            string
	 * @return qq是否合法
	 */
	public static boolean checkQQ(String qq) {
		// Only the length is checked, 5 to 12 characters inclusive, not whether the characters are
		// digits.
		if (qq.length() < 5 || qq.length() > 12) {
			return false;
		} else {
			return true;
		}
	}



}
