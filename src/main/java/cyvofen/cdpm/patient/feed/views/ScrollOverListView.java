/*
 * A ListView that can report whether its content sits at the very top; PullDownView checks this
 * before taking over a downward drag as a refresh pull.
 */
package cyvofen.cdpm.patient.feed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The feed list inside PullDownView; it tells whether it is scrolled to its top, where a pull
 * down starts a refresh.
 */
public class ScrollOverListView extends ListView {

	public ScrollOverListView(Context context) {
		super(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isAtTop() {
		// An empty list counts as being at the top. Otherwise the first adapter row must be
		// showing and must not be scrolled up past the top padding.
		return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
	}
}
