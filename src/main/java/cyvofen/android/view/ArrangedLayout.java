/*
 * A vertical form layout that paints the rows holding invalid inputs and remembers them, so one
 * call can clear them all.
 */
package cyvofen.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排的表单行：addHighLightRow 标出含有某个输入框的那一行（填写有误），cleaerHighLightRow 全部取消
 */
public class ArrangedLayout extends LinearLayout {

	/**
	 * Opaque pale red background for marked rows.
	 */
	private static final int HIGH_LIGHT = Color.parseColor("#FFFFE0E0");

	private final List<View> highLightRows = new ArrayList<View>();

	public ArrangedLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ArrangedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** 标出 view 所在的行（本布局的直接子视图）；view 不在本布局中时标出 view 自身 */
	public void addHighLightRow(View view) {
		View row = view;
		ViewParent parent = view == null ? null : view.getParent();
		// Climbs until the parent is this layout: for an EditText inside a horizontal row inside
		// this layout, row ends as that horizontal row. For a view outside this layout, the climb
		// stops at the top of its own tree, and a view with no parent is marked itself.
		while (parent instanceof View && parent != this) {
			row = (View) parent;
			parent = parent.getParent();
		}
		if (row == null) {
			return;
		}
		row.setBackgroundColor(HIGH_LIGHT);
		// Marking the same row twice adds it twice; clearing handles that.
		highLightRows.add(row);
	}

	public void cleaerHighLightRow() {
		for (View row : highLightRows) {
			// Resets to transparent, not to any earlier background.
			row.setBackgroundColor(Color.TRANSPARENT);
		}
		highLightRows.clear();
	}
}
