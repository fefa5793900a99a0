/*
 * Tints a Button's top compound drawable while the finger is down or moving, and clears the tint
 * on any other touch action. It then hands the event to Button, so clicks still work.
 */
package cyvofen.cdpm.patient.widget;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class CompoundDrawablesPressedButton extends Button {
	public CompoundDrawablesPressedButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CompoundDrawablesPressedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CompoundDrawablesPressedButton(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// The matrix zeroes the RGB inputs and adds fixed offsets, so every visible pixel
			// becomes one flat colour while its alpha is kept.
			float[] colorMatrix = {   
					0, 0, 0, 0, 247,
					0, 0, 0, 0, 199,  
					0, 0, 0, 0,  60,  
					0, 0, 0, 1, 0};
			// 按下时为顶部图标着色
			getCompoundDrawables()[1].setColorFilter(new ColorMatrixColorFilter(colorMatrix));
			break;
		default:
			getCompoundDrawables()[1].setColorFilter(null);
		}
		this.invalidate();
		return super.onTouchEvent(event);
	}

}
