/*
 * A ViewPager that ignores all touch input, so its pages change only when code calls
 * setCurrentItem.
 */
package cyvofen.cdpm.patient.healthrecord.sport;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手滑动的 ViewPager：页面只随 setCurrentItem 切换
 */
public class TouchDisabledViewPager extends ViewPager {

	public TouchDisabledViewPager(Context context) {
		super(context);
	}

	public TouchDisabledViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false never takes touches away from child views, so controls inside the pages
		// still get their taps.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
