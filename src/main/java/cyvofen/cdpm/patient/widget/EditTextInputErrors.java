/*
 * Checked exception that pairs an error message with the View holding the bad input, which getView
 * returns.
 */
package cyvofen.cdpm.patient.widget;

import android.view.View;

/**
 * @category 类描述：自定义异常类
 */
public class EditTextInputErrors extends Exception {

	private static final long serialVersionUID = 86461435819431618L;
	
	private View view;

	public View getView() {
		return view;
	}

	public EditTextInputErrors(String msg, View view) {
		super(msg);
		this.view = view;
	}
	
}
