/*
 * Custom container that arranges its children in four columns, chosen per child by
 * LayoutParams.contentType. ICON sits at the left padding, LABEL just right of the widest icon,
 * UNIT at the right padding, and VALUE just left of the widest unit. onMeasure measures the
 * children and, through evaluateMaxHeight, records each column's widest child and child count,
 * which onLayout then relies on, so layout needs a prior measure pass. Within a column, children
 * stack top to bottom, each centred in an equal share of the inner height, and the container takes
 * the full given width and a fixed 60dp height.
 */
package cyvofen.cloudhl.other.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cyvofen.android.view.XKBaseViewGroup;
import cyvofen.android.view.XKBaseViewInjecter;
import cyvofen.cdpm.patient.R;

public class UniversalSongLayout extends XKBaseViewGroup {

	public enum ContentType {
		ICON, LABEL, VALUE, UNIT
	};

	@XKBaseViewInjecter.PxToDp(px = 5)
	private int horizontalSpacing;// 水平间距
	@XKBaseViewInjecter.PxToDp(px = 4)
	private int verticalSpacing;// 垂直间距
	@XKBaseViewInjecter.DpToPx(dp = 15)
	int papingLeft;// 边距
	@XKBaseViewInjecter.DpToPx(dp = 10)
	int papingTop;// 边距
	@XKBaseViewInjecter.DpToPx(dp = 20)
	int papingRight;// 边距
	@XKBaseViewInjecter.DpToPx(dp = 10)
	int papingBottom;// 边距

	/**
	 * Widest measured child per column. evaluateMaxHeight only raises these and never resets them,
	 * so they keep the largest width seen in any pass; onLayout uses iconWidth and unitWidth to
	 * offset labels and values.
	 */
	private int iconWidth = 0;
	private int labelWidth = 0;
	private int valueWidth = 0;
	private int unitWidth = 0;
	/**
	 * Children per column, recounted from zero in each evaluateMaxHeight and used by onLayout to
	 * divide the height into equal shares. GONE children are counted too.
	 */
	private int iconRow = 0;
	private int labelRow = 0;
	private int valueRow = 0;
	private int unitRow = 0;

	/**
	 * 组合控件的构造器
	 * 
	 */
	public UniversalSongLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 控件可以被点击，这里触发系统控件进入选中状态
		setClickable(true);
		setPadding(papingLeft, papingTop, papingRight, papingBottom);
		setBackgroundResource(R.drawable.cloudhl_other_button_selector);
	}

	/**
	 * 给容器内的所有子视图设置布局，确定它们的位置。
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int layoutWidth = getWidth();
		int layoutHeight = getHeight();
		int layoutLeft = getPaddingLeft();
		int layoutTop = getPaddingTop();
		int layoutBottom = getPaddingBottom();
		int layoutRight = getPaddingRight();

		// Each column keeps its own running cursor. A cursor still equal to layoutTop means that
		// column has no child placed yet, so no spacing is added before the first child.
		int iconTopY = layoutTop;
		int labelTopY = layoutTop;
		int valueTopY = layoutTop;
		int unitTopY = layoutTop;

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			LayoutParams clp = (LayoutParams) child.getLayoutParams();
			// 隐藏，则保证肯定是不能看到
			if (child.getVisibility() == View.GONE) {
				// GONE children get a zero-size rect off-screen instead of a slot.
				child.layout(-100, -100, -100, -100);
				continue;
			}
			switch (clp.contentType) {
			case ICON: {
				if (iconTopY != layoutTop) {
					iconTopY = iconTopY + verticalSpacing;
				}
				// share = (inner height - (rows-1)*verticalSpacing)/rows in integer division, and
				// the cursor moves down by half the slack. For example, take height 60, paddings
				// 10 and 10, verticalSpacing 4 and two 14 px labels: share = (40-4)/2 = 18, so the
				// first label spans 12..26. The cursor then goes to 28, then 32 after spacing, and
				// the second label spans 34..48.
				iconTopY = (int) (iconTopY
						+ ((layoutHeight - layoutTop - layoutBottom - (iconRow - 1)
								* verticalSpacing)
								/ iconRow - child.getMeasuredHeight()) * 0.5);
				child.layout(layoutLeft, iconTopY, layoutLeft
						+ child.getMeasuredWidth(), iconTopY
						+ child.getMeasuredHeight());
				// Adds the other half of the slack, so the cursor ends at the bottom of this
				// child's share (50 for the second child in the example above).
				iconTopY = (int) (iconTopY + child.getMeasuredHeight()
						+ ((layoutHeight - layoutTop - layoutBottom - (iconRow - 1)
								* verticalSpacing)
								/ iconRow - child.getMeasuredHeight()) * 0.5);
				break;
			}
			case LABEL: {
				int left = 0;
				// Labels start after the widest icon plus horizontalSpacing, or at the left
				// padding if no icon has width.
				if (iconWidth != 0) {
					left = iconWidth + horizontalSpacing;
				}
				if (labelTopY != layoutTop) {
					labelTopY = labelTopY + verticalSpacing;
				}
				labelTopY = (int) (labelTopY
						+ ((layoutHeight - layoutTop - layoutBottom - (labelRow - 1)
								* verticalSpacing)
								/ labelRow - child.getMeasuredHeight()) * 0.5);
				child.layout(layoutLeft + left, labelTopY, layoutLeft + left
						+ child.getMeasuredWidth(), labelTopY
						+ child.getMeasuredHeight());
				labelTopY = (int) (labelTopY + child.getMeasuredHeight()
						+ ((layoutHeight - layoutTop - layoutBottom - (labelRow - 1)
								* verticalSpacing)
								/ labelRow - child.getMeasuredHeight()) * 0.5);
				break;
			}
			case UNIT: {
				if (unitTopY != layoutTop) {
					unitTopY = unitTopY + verticalSpacing;
				}
				unitTopY = (int) (unitTopY
						+ ((layoutHeight - layoutTop - layoutBottom - (unitRow - 1)
								* verticalSpacing)
								/ unitRow - child.getMeasuredHeight()) * 0.5);
				child.layout(layoutWidth - layoutRight
						- child.getMeasuredWidth(), unitTopY, layoutWidth
						- layoutRight, unitTopY + child.getMeasuredHeight());
				unitTopY = (int) (unitTopY + child.getMeasuredHeight()
						+ ((layoutHeight - layoutTop - layoutBottom - (unitRow - 1)
								* verticalSpacing)
								/ unitRow - child.getMeasuredHeight()) * 0.5);
				break;
			}
			case VALUE: {
				if (valueTopY != layoutTop) {
					valueTopY = valueTopY + verticalSpacing;
				}
				valueTopY = (int) (valueTopY
						+ ((layoutHeight - layoutTop - layoutBottom - (valueRow - 1)
								* verticalSpacing)
								/ valueRow - child.getMeasuredHeight()) * 0.5);
				int right = 0;
				// When any unit has width, values shift left by the widest unit plus
				// horizontalSpacing, so they end just before the unit column.
				if (unitWidth != 0) {
					right = unitWidth + horizontalSpacing;
				}
				child.layout(layoutWidth - layoutRight - right
						- child.getMeasuredWidth(), valueTopY, layoutWidth
						- layoutRight - right, valueTopY
						+ child.getMeasuredHeight());
				valueTopY = (int) (valueTopY + child.getMeasuredHeight()
						+ ((layoutHeight - layoutTop - layoutBottom - (valueRow - 1)
								* verticalSpacing)
								/ valueRow - child.getMeasuredHeight()) * 0.5);
				break;
			}
			}
		}
	}

	/**
	 * 根据分辨率从 dp 的单位 转成为 px
	 * 
	 * @param dpValue
	 * @return
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest integer: 60dp at
		// density 2.625 gives 157.5 + 0.5, cast to 158.
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * 确定容器以及容器的所有子视图的尺寸
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children must be measured first, because evaluateMaxHeight reads their measured sizes.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Fills the row counts and column widths that onLayout needs. The height set below is
		// fixed at 60dp, whatever the children measure.
		evaluateMaxHeight(widthMeasureSpec, heightMeasureSpec);
		// 设置当前容器的尺寸
		setMeasuredDimension(width, dip2px(getContext(), 60));
	}

	/**
	 * Resets the row counts, then walks the children once, widening the column widths and adding
	 * each height to a ComputeHeight tally. Returns the tallest column's stacked height plus the
	 * vertical padding.
	 */
	private int evaluateMaxHeight(int widthMeasureSpec, int heightMeasureSpec) {
		int layoutTop = getPaddingTop();
		int layoutBottom = getPaddingBottom();
		// 遍历所有子视图
		int count = getChildCount();
		ComputeHeight mComputeHeight = new ComputeHeight();
		iconRow = 0;
		labelRow = 0;
		valueRow = 0;
		unitRow = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			LayoutParams mLayoutParams = (LayoutParams) child
					.getLayoutParams();
			int mergeRow = mLayoutParams.mergeRow;
			switch (mLayoutParams.contentType) {
			case ICON: {
				mComputeHeight.addView(ContentType.ICON, mergeRow,
						child.getMeasuredHeight());
				if (iconWidth < child.getMeasuredWidth())
					iconWidth = child.getMeasuredWidth();
				iconRow++;
				break;
			}
			case LABEL: {
				mComputeHeight.addView(ContentType.LABEL, mergeRow,
						child.getMeasuredHeight());
				if (labelWidth < child.getMeasuredWidth())
					labelWidth = child.getMeasuredWidth();
				labelRow++;
				break;
			}
			case UNIT: {
				mComputeHeight.addView(ContentType.UNIT, mergeRow,
						child.getMeasuredHeight());
				if (unitWidth < child.getMeasuredWidth())
					unitWidth = child.getMeasuredWidth();
				unitRow++;
				break;
			}
			case VALUE: {
				mComputeHeight.addView(ContentType.VALUE, mergeRow,
						child.getMeasuredHeight());
				if (valueWidth < child.getMeasuredWidth())
					valueWidth = child.getMeasuredWidth();
				valueRow++;
				break;
			}
			}
		}

		return mComputeHeight.getMaxHeight() + layoutTop + layoutBottom;
	}

	/**
	 * Running per-column totals of stacked child heights, with verticalSpacing between consecutive
	 * children of the same column.
	 */
	class ComputeHeight {
		private int iconHeight = 0;
		private int labelHeight = 0;
		private int valueHeight = 0;
		private int unitHeight = 0;

		public int getMaxHeight() {
			int maxLineHeight = 0;

			if (iconHeight > maxLineHeight)
				maxLineHeight = iconHeight;

			if (labelHeight > maxLineHeight)
				maxLineHeight = labelHeight;

			if (valueHeight > maxLineHeight)
				maxLineHeight = valueHeight;

			if (unitHeight > maxLineHeight)
				maxLineHeight = unitHeight;

			return maxLineHeight;
		}

		public void addView(ContentType mContentType, int mergeRow, int height) {

			switch (mContentType) {
			case ICON: {
				// A nonzero total means a child is already in, so spacing comes first: two 14 px
				// children with spacing 4 give 14, then 32. A first child of height 0 leaves the
				// total at 0, so the next child gets no spacing.
				if (iconHeight != 0) {
					iconHeight = iconHeight + verticalSpacing;
				}
				iconHeight = iconHeight + height;
				break;
			}
			case LABEL: {
				if (labelHeight != 0) {
					labelHeight = labelHeight + verticalSpacing;
				}
				labelHeight = labelHeight + height;
				break;
			}
			case UNIT: {
				if (unitHeight != 0) {
					unitHeight = unitHeight + verticalSpacing;
				}
				unitHeight = unitHeight + height;
				break;
			}
			case VALUE: {
				if (valueHeight != 0) {
					valueHeight = valueHeight + verticalSpacing;
				}
				valueHeight = valueHeight + height;
				break;
			}
			}
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Other types fail this check, so ViewGroup converts them through
		// generateLayoutParams(ViewGroup.LayoutParams) with the LABEL and mergeRow 1 defaults.
		// Layout code casts every child's params to this type.
		return p instanceof LayoutParams;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public ContentType contentType = ContentType.LABEL;
		public int mergeRow = 1;

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			// Width and height stay 0 if parsing the standard attributes throws, since the catch
			// leaves them untouched.
			super(0, 0);
			// Layout parameters are inflated through parsing.
			try {
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(c, attrs);
				this.width = lp.width;
				this.height = lp.height;
			} catch (Throwable e) {

			}
			// Parse custom layout info
			TypedArray mTypedArray = c.obtainStyledAttributes(attrs,
					R.styleable.UniversalSongLayout);
			// Styleable index 0 maps 0 to ICON, 1 to LABEL, 2 to VALUE, and any other number to
			// UNIT. A missing attribute reads as 0, so XML children without it become ICON, not
			// the LABEL field default.
			switch (mTypedArray.getInt(0, 0)) {
			case 0: {
				contentType = ContentType.ICON;
				break;
			}
			case 1: {
				contentType = ContentType.LABEL;
				break;
			}
			case 2: {
				contentType = ContentType.VALUE;
				break;
			}
			default:
				contentType = ContentType.UNIT;
			}
			// A missing mergeRow reads as 1. The array is recycled after this last read, so it
			// must not be read again.
			mergeRow = mTypedArray.getInt(1, 1);
			mTypedArray.recycle();// 回收，以反复使用

		}

		public LayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}

		public LayoutParams(ViewGroup.MarginLayoutParams source) {
			super(source);
		}
	}
}
