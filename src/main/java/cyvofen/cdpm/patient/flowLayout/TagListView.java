/*
 * Lays out tag views left to right in rows that wrap, with an 8dp gap between tags and between
 * rows. setTags rebuilds every child view from the given tags and routes each click to the current
 * listener. onMeasure and onLayout walk the children with the same wrapping rule, so they must be
 * changed together.
 */
package cyvofen.cdpm.patient.flowLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行排列的标签列表；点击标签时回调 OnTagClickListener
 */
public class TagListView extends ViewGroup {

	public interface OnTagClickListener {
		void onTagClick(TagView view, Tag tag);
	}

	private final List<Tag> tags = new ArrayList<Tag>();
	private OnTagClickListener onTagClickListener;
	/**
	 * Gap in pixels between tags in a row and between rows. It is also the tags' padding: the full
	 * gap on the sides, half of it above and below.
	 */
	private final int spacing;

	public TagListView(Context context) {
		this(context, null);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		onTagClickListener = listener;
	}

	public void setTags(List<? extends Tag> list) {
		// Old views and tags are dropped first, so each call replaces the whole list rather than
		// adding to it.
		removeAllViews();
		tags.clear();
		for (final Tag tag : list) {
			tags.add(tag);
			final TagView view = new TagView(getContext());
			view.setText(tag.getTitle());
			view.setPadding(spacing, spacing / 2, spacing, spacing / 2);
			// A background resource of 0 means none, and the colour then shows whether the tag is
			// checked.
			if (tag.getBackgroundResId() != 0) {
				view.setBackgroundResource(tag.getBackgroundResId());
			} else {
				view.setBackgroundColor(tag.isChecked() ? Color.parseColor("#FF9CC8F0") : Color.parseColor("#FFEEEEEE"));
			}
			// A resource id of 0 on either side leaves that side without a drawable.
			view.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so a listener set after setTags still
					// receives clicks.
					if (onTagClickListener != null) {
						onTagClickListener.onTagClick(view, tag);
					}
				}
			});
			addView(view);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// Wraps only when the tag overflows and the row already holds something, so a tag
			// wider than the row gets a row of its own. Example with width 300, no padding,
			// spacing 16 and tags 120 wide: the first two sit at x 0 and 136, and the third would
			// end at 392, so it moves to the next row.
			if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The height is the last row's bottom plus the bottom padding, limited by the parent's
		// spec through resolveSize.
		setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Same rule as in onMeasure, using the measured widths, so tags land where the
			// measured height expects them.
			if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
