/*
 * Forwards each scroll change of this ScrollView to the one listener set by setScrollListener. The
 * call passes the view itself and the new and old offsets; a later set replaces the earlier
 * listener.
 */
package cyvofen.cdpm.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its HygeaScrollListener of every scroll.
 */
public class HygeaScrollView extends ScrollView {

	private HygeaScrollListener scrollListener;

	public HygeaScrollView(Context context) {
		super(context);
	}

	public HygeaScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(HygeaScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The super call runs first, so the view's own handling is done before the listener hears
		// of the change; with no listener the change is simply not passed on.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
