/*
 * An EditText set to a decimal keypad, with a parse helper that never throws.
 */
package cyvofen.cdpm.patient.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 只接受小数的输入框；getDouble 取其数值，空或不是数字时为 0
 */
public class FloatNumberEditText extends EditText {

	public FloatNumberEditText(Context context) {
		super(context);
		init();
	}

	public FloatNumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	public double getDouble() {
		// Trimming lets ' 3.5 ' parse as 3.5; a lone '.' still fails to parse and gives 0.
		String text = getText().toString().trim();
		if (text.length() == 0) {
			return 0;
		}
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
