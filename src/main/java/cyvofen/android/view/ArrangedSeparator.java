/*
 * A thin grey line between form groups.
 */
package cyvofen.android.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * 表单分组之间的一条细分割线
 */
public class ArrangedSeparator extends View {

	public ArrangedSeparator(Context context) {
		super(context);
		setBackgroundColor(Color.parseColor("#FFDDDDDD"));
		// One dp rounded down, with a minimum of one pixel: density 2.0 gives 2 px, and 0.75 gives
		// 1 px.
		setMinimumHeight(Math.max(1, (int) context.getResources().getDisplayMetrics().density));
	}
}
