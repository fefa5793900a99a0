/*
 * Shows a text field whose value is picked from a string-array resource. The constructor reads the
 * array, the dialog title and a show-default flag from the SelectTextValue attributes, and fills
 * in entry 0 when the flag is set. Lifting a finger on the field opens a single-choice dialog
 * built through XKAlertDialog. Picking an item updates selectWhich, writes that entry into the
 * field and tells any OnSelectChange listener when the index changed.
 */
package cyvofen.cdpm.patient.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cyvofen.cdpm.patient.R;

public class PersonalinformationSelectEditText extends EditText implements View.OnTouchListener {


	String[] arr = null;
	int selectWhich = 0;
	String dialogTitle;


	public PersonalinformationSelectEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectTextValue);
		dialogTitle = typedArray.getString(1);
		// The defaultValue field initializer runs before this constructor body, so the value read
		// here is the one that stays; it is true when the attribute is absent.
		defaultValue = typedArray.getBoolean(2, true);

		int arrayId = typedArray.getResourceId(0, 0);

		Resources res = getResources();
		if (arrayId != 0) {
			arr = res.getStringArray(arrayId);
			// The touch listener is only set when an array resource was given, so without one the
			// field never opens the dialog.
			setOnTouchListener(this);
		}
		if (arr != null && arr.length > 0 && defaultValue) {
			setText(arr[selectWhich]);
		}

		typedArray.recycle();

	}

	private boolean defaultValue = true;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {

			// 声明AlertDialog.Builder对象
			AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(v.getContext());
			// 设置对话框标题
			builder.setTitle(dialogTitle)
			// 添加取消按钮
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					// 设置选择项
					.setSingleChoiceItems(arr, selectWhich, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The listener only hears about a different index; picking the already
							// checked item just rewrites the same text and closes the dialog.
							if(mOnSelectChange!=null && selectWhich != which){
								mOnSelectChange.onSelectChange(which, arr[which]);
							}
							selectWhich = which;
							if (arr.length > 0)
								setText(arr[selectWhich]);
							dialog.dismiss();
						}
					}).create().show();
		}
		// Returning false leaves the event to EditText, so its own touch handling, such as taking
		// focus, still runs.
		return false;
	}



	/**
	 * @param selectWhich
	 *            the selectWhich to set
	 */
	public void setSelectWhich(int selectWhich) {
		this.selectWhich = selectWhich;

		// The index is always stored, but the text only changes when arr has an entry at that
		// index.
		if (arr != null && arr.length > selectWhich && arr.length > 0) {
			setText(arr[selectWhich]);
		}

	}

	public int getSelectWhich() {
		return selectWhich;
	}




	public interface OnSelectChange{
		void onSelectChange(int which,String text);
	}

	OnSelectChange mOnSelectChange;
	public void setOnSelectChange(OnSelectChange mOnSelectChange){
		this.mOnSelectChange = mOnSelectChange;
	}


}
