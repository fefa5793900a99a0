/*
 * A ViewPager that catches IllegalArgumentException from its own touch interception and simply
 * declines to intercept, so the gesture stays with the page.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pages: a touch that the zoomed page leaves in a state the pager can't
 * take (pointer index out of range) is dropped instead of crashing.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Not intercepting leaves this event to the child page, and the pager tries again on
			// the next event.
			return false;
		}
	}
}
