/*
 * Turns an EditText into a multi-choice picker. Its SelectTextValue attributes give a string array
 * of options at index 0 and the dialog title at index 1. Each touch release reads the
 * comma-separated text back into checkedStates and shows a multi-choice dialog over the options.
 * On confirm it writes the checked labels joined by commas, or "空" when none is checked.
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

/**
 * @category 类描述：多选窗口
 */
public class LivingHibatSelectEditText extends EditText implements View.OnTouchListener{
	/**
	 * arr holds the option labels and checkedStates holds their checked states in parallel. Both stay null
	 * when no array attribute is given, and then no touch listener is set.
	 */
	String[] arr=null;
	boolean[] checkedStates=null;
	public LivingHibatSelectEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a=context.obtainStyledAttributes(attrs,
			 R.styleable.SelectTextValue);
		// Null when the title attribute is not set.
		dialogTitle=a.getString(1);
			// A resource id of 0 means the array attribute is absent.
			int arrayId=a.getResourceId(0, 0);
			Resources res=this.getResources();
			if(arrayId!=0){
				arr=res.getStringArray(arrayId);
				setOnTouchListener(this);
				checkedStates=new boolean[arr.length];
				for(int i=0;i<arr.length;i++){
					checkedStates[i] = false;
				}
			}
			// Every entry in checkedStates is false here, so the starting text is always the "空"
			// placeholder.
			if(arr != null && arr.length > 0 ){
				// Joins checked labels with commas and no spaces, e.g. A and C give "A,C", the
				// same form onTouch splits on.
				StringBuffer selectString = null;
				for (int i = 0; i < checkedStates.length; i++) {
					if(checkedStates[i]){
						if(selectString==null){
							 selectString = new StringBuffer();
							 selectString.append(arr[i]);
						}else{
							selectString.append(",");
							selectString.append(arr[i]);
						}
					}
				}
				if(selectString == null){
					selectString = new StringBuffer("空");
				}
				this.setText(selectString.toString());
		    }
			a.recycle();
			
	}
 String dialogTitle;

@Override
public boolean onTouch(View v, MotionEvent event) {
	if(event.getAction()==MotionEvent.ACTION_UP){
		// Labels are matched exactly, so with options {A,B,C} the text "A,C" checks the first and
		// third. Text that matches no label clears them all.
		String[] values=(this.getText().toString()).split(",");
		for(int i=0;i<arr.length;i++){
			boolean matched=false;
		for(String string : values){
			if(string.equals(arr[i])){
				checkedStates[i]=true;
				matched=true;
			}
		}
		if(!matched){
			checkedStates[i]=false;
		}
		}
		// The dialog writes straight into checkedStates. Cancel leaves those edits in place, but the next
		// touch resyncs checkedStates from the text.
		AlertDialog.Builder builder= XKAlertDialog.getAlertDialogBuilder(v.getContext());
		builder.setTitle(dialogTitle)
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// An empty option array leaves the text unchanged.
				if(arr.length > 0 ){
					StringBuffer selectString = null;
					for (int i = 0; i < checkedStates.length; i++) {
						if(checkedStates[i]){
							if(selectString==null){
								 selectString = new StringBuffer();
								 selectString.append(arr[i]);
							}else{
								selectString.append(",");
								selectString.append(arr[i]);
							}
						}
					}
					if(selectString == null){
						selectString = new StringBuffer("空");
					}
					LivingHibatSelectEditText.this.setText(selectString.toString());
			    }
			}
		})
		.setMultiChoiceItems(arr, checkedStates, new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				LivingHibatSelectEditText.this.checkedStates[which]=isChecked;
			}
		}).create().show();
	}

	// Returning false lets EditText handle the same touch as well, such as focus and cursor
	// placement.
	return false;
}

/**
 * 选中值改变回调
 */
OnSelectChange mOnSelectChange;

/**
 * 选中值改变接口
 */
public interface OnSelectChange{
	void onSelectChange(int position, String value);
}

public void setOnSelectChange(OnSelectChange selectChange) {
	this.mOnSelectChange = selectChange;
}
}
