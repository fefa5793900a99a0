/*
 * Adds nothing to CircleImageView: all three constructors pass straight to it, so this type clips
 * and draws the same way under its own name.
 */
package cyvofen.cdpm.frame.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 视频来电页的大圆形头像 (与 CircleImageView 相同的圆形裁剪)
 */
public class SpecialCircleImageView extends CircleImageView {

	public SpecialCircleImageView(Context context) {
		super(context);
	}

	public SpecialCircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpecialCircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
