/*
 * A text field inflated from XML that asks for a numeric keyboard with a decimal point and returns
 * its text as a plain string.
 */
package cyvofen.cdpm.patient.healthrecord.bloodsugar;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 血糖值输入框: 只能输入小数
 */
public class SugarNumberEditText extends EditText {

	public SugarNumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The signed flag is left out, so the keyboard is not asked for a minus sign.
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	/**
	 * 返回输入的文字
	 */
	public String getTextString() {
		return getText().toString();
	}
}
