/*
 * Positions children in four columns chosen by each child's LayoutParams contentType: icons at the
 * left, labels beside them, units at the right and values just left of the units. onMeasure
 * measures the children and calls evaluateMaxHeight, which counts each column's children and
 * records its widest child in fields that onLayout reads. onMeasure must therefore run before
 * onLayout. onLayout splits the inner height evenly among a column's children and centres each
 * child vertically in its slot.
 */
package cyvofen.cdpm.service.ccontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cyvofen.android.view.XKBaseViewGroup;
import cyvofen.android.view.XKBaseViewInjecter;
import cyvofen.cdpm.service.R;

/**
 * 通用应答布局
 * 注意:
 * Child 在所在列中垂直置中，而后再进行定位
 */
public class UniversalSongLayout extends XKBaseViewGroup {
	/**
	 * Selects a child's column: ICON at the left padding, LABEL beside the icon column, VALUE left
	 * of the unit column, UNIT against the right padding.
	 */
	public static enum ContentType {ICON,LABEL,VALUE,UNIT}

	@XKBaseViewInjecter.DpToPx(dp=15)
	int papingLeft;
	@XKBaseViewInjecter.DpToPx(dp=15)
	int papingTop;
	@XKBaseViewInjecter.DpToPx(dp=20)
	int papingRight;
	@XKBaseViewInjecter.DpToPx(dp=15)
	int papingBottom;
	
	//水平垂直间距
	@XKBaseViewInjecter.PxToDp(px=5)
	private int horizontalSpacing;
	/**
	 * verticalSpacing separates stacked children within one column, both in onLayout's slot
	 * arithmetic and in ComputeHeight's sums; horizontalSpacing separates the icon column from
	 * labels and the unit column from values.
	 */
	@XKBaseViewInjecter.PxToDp(px=4)
	private int verticalSpacing;
	//区域宽度,如果存在 就表示其他某一行存在该项
	private int iconWidth    = 0;
	/**
	 * Only iconWidth and unitWidth are read in onLayout; these values only ever grow, so each
	 * holds the widest child of its type measured so far.
	 */
	private int labelWidth   = 0;
	private int valueWidth   = 0;
	private int unitWidth    = 0;
	//如果多余一列，在该行定位
	private int iconRow      = 0;
	/**
	 * Rewritten on every measure; onLayout divides the inner height by these, so a column's count
	 * must be nonzero when one of its children is laid out.
	 */
	private int labelRow     = 0;
	private int valueRow     = 0;
	private int unitRow      = 0;
	/**
	 * onLayout and evaluateMaxHeight read padding back through getPadding*, so a later setPadding
	 * call also moves the children.
	 */
	public UniversalSongLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.setClickable(true);
        this.setPadding(papingLeft, papingTop, papingRight, papingBottom);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {		
		int width   = getWidth();
		int height  = getHeight();		
		int left    = getPaddingLeft();
		int top     = getPaddingTop();
		int bottom  = getPaddingBottom();
		int right   = getPaddingRight();

		int iconTop     = top;
		int valueTop    = top;
		int labelTop    = top;
		int unitTop     = top;
		
		int childCount =getChildCount(); 
		for(int i=0;i<childCount;i++){
			View childView = getChildAt(i);
			LayoutParams clp = (LayoutParams) childView.getLayoutParams();
			if (childView.getVisibility() == View.GONE){
				// GONE children get an empty rect off-screen, but evaluateMaxHeight still counts
				// them, so they keep their row slot and leave a gap.
				childView.layout(-100, -100 , -100, -100);
				continue;
			}

			switch(clp.contentType){
			case ICON:
				// The cursor equals top only before a column's first child, so spacing goes
				// between children and never above the first.
				if(iconTop != top){
					iconTop += verticalSpacing;
				}
				// Slot = (inner height - (rows-1)*spacing) / rows with integer division; the
				// compound assignment truncates the half-gap. Example: inner 100, spacing 4, two
				// rows, child 20 gives slot 48, so the first child starts at top+14 and the second
				// at top+66.
				iconTop += ((height-top-bottom-(iconRow-1)*verticalSpacing)/iconRow-childView.getMeasuredHeight())*0.5;
				childView.layout(left,
						         iconTop, 
						         left+childView.getMeasuredWidth(), 
						         iconTop+childView.getMeasuredHeight());
				// Moves the cursor past the child and the lower half-gap, to the end of this slot.
				iconTop+=childView.getMeasuredHeight()+((height-top-bottom-(iconRow-1)*verticalSpacing)/iconRow-childView.getMeasuredHeight())*0.5;

				break;
			case LABEL:

				// With no icon measured, labels sit at the left padding; otherwise they clear the
				// widest icon plus horizontalSpacing.
				int labelLeft = iconWidth == 0 ? 0 : iconWidth + horizontalSpacing;
				if(labelTop != top){
					labelTop += verticalSpacing;
				}
				labelTop += ((height-top-bottom-(labelRow-1)*verticalSpacing)/labelRow-childView.getMeasuredHeight())*0.5;
				childView.layout(left+labelLeft,
						         labelTop, 
						         left+labelLeft+childView.getMeasuredWidth(), 
						         labelTop + childView.getMeasuredHeight());
				labelTop+=childView.getMeasuredHeight()+((height-top-bottom-(labelRow-1)*verticalSpacing)/labelRow-childView.getMeasuredHeight())*0.5;

				break;
			case VALUE:
				if(valueTop != top){
					valueTop += verticalSpacing;
				}
				valueTop += ((height-top-bottom-(valueRow-1)*verticalSpacing)/valueRow-childView.getMeasuredHeight())*0.5;
				// Values are right-aligned against the unit column, so a value shifts left by the
				// widest unit plus horizontalSpacing whenever any unit exists.
				int valueRight = unitWidth == 0 ? 0 : unitWidth + horizontalSpacing;
				childView.layout(width-right-valueRight-childView.getMeasuredWidth(), 
						         valueTop, 
						         width-right-valueRight, 
						         valueTop + childView.getMeasuredHeight());
				valueTop+=childView.getMeasuredHeight()+((height-top-bottom-(valueRow-1)*verticalSpacing)/valueRow-childView.getMeasuredHeight())*0.5;
				break;
			case UNIT:
				if(unitTop != top){
					unitTop += verticalSpacing;
				}
				unitTop += ((height-top-bottom-(unitRow-1)*verticalSpacing)/unitRow-childView.getMeasuredHeight())*0.5;
				childView.layout(width-right-childView.getMeasuredWidth(), 
						         unitTop, 
						         width-right, 
						         unitTop+childView.getMeasuredHeight());
				unitTop+=childView.getMeasuredHeight()+((height-top-bottom-(unitRow-1)*verticalSpacing)/unitRow-childView.getMeasuredHeight())*0.5;
				break;
			}
				
		}

	}

	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to nearest: 60 dp at density 1.5 gives 90.5, stored as 90.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//1.测量所有子控件 确定 高度
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// Called for the row counts and column widths it stores for onLayout; the measured height
		// is fixed at 60 dp regardless.
		evaluateMaxHeight(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(widthSize, dip2px(getContext(), 60));
	}
		
		
	/**
     * Records the widest child and the row count of each content type,
     * and returns the tallest column height plus vertical padding.
     */
	private int evaluateMaxHeight(int widthMeasureSpec, int heightMeasureSpec) {
		int top    = getPaddingTop();
		int bottom = getPaddingBottom();
		
		int childCount = getChildCount();
		ComputeHeight mComputeHeight = new ComputeHeight();
		// Counts restart from zero each pass, because every child is counted again below; widths
		// are not reset.
		iconRow      = 0;
		labelRow     = 0;
		valueRow     = 0;
		unitRow      = 0;
		for(int i=0;i<childCount;i++){
			View childView =getChildAt(i);
			LayoutParams mLayoutParams=(LayoutParams) childView.getLayoutParams();
			int mergeRow = mLayoutParams.mergeRow;
			switch(mLayoutParams.contentType){
			case ICON:
				mComputeHeight.addView(ContentType.ICON, mergeRow, childView.getMeasuredHeight());
				if(iconWidth < childView.getMeasuredWidth()){
					iconWidth = childView.getMeasuredWidth();
				}
				iconRow++;
				break;
			case LABEL:
				mComputeHeight.addView(ContentType.LABEL, mergeRow, childView.getMeasuredHeight());
				if(labelWidth < childView.getMeasuredWidth()){
					labelWidth = childView.getMeasuredWidth();
				}
				labelRow++;
				break;
			case UNIT:
				mComputeHeight.addView(ContentType.UNIT, mergeRow, childView.getMeasuredHeight());
				if(unitWidth < childView.getMeasuredWidth()){
					unitWidth = childView.getMeasuredWidth();
				}
				unitRow++;
				break;
			case VALUE:
				mComputeHeight.addView(ContentType.VALUE, mergeRow, childView.getMeasuredHeight());
				if(valueWidth < childView.getMeasuredWidth()){
					valueWidth = childView.getMeasuredWidth();
				}
				valueRow++;
				break;
			}
			
		}
		
		return mComputeHeight.getMaxHeight()+top+bottom;
	}
	/**
	 * Inner class, so addView uses the enclosing layout's verticalSpacing.
	 */
	class ComputeHeight{
		private int iconHeight   = 0;
		private int labelHeight  = 0;
		private int valueHeight  = 0;
		private int unitHeight   = 0;
		/**
		 * Returns 0 when no child was added.
		 */
		public int getMaxHeight(){
			int maxHeight = 0;
			if(iconHeight > maxHeight){
				maxHeight = iconHeight;
			}
			if(labelHeight > maxHeight){
				maxHeight = labelHeight;
			}
			if(valueHeight > maxHeight){
				maxHeight = valueHeight;
			}
			if(unitHeight > maxHeight){
				maxHeight = unitHeight;
			}
			return maxHeight;
		}
		/**
		 * Adds spacing before every child after a column's first: heights 20 and 30 with spacing 4
		 * total 54.
		 */
		public void addView(ContentType mContentType,int mergeRow,int height){
			switch(mContentType){
			case ICON:
				if(iconHeight != 0){iconHeight +=verticalSpacing;}
				iconHeight+=height;
				break;
			case LABEL:
				if(labelHeight != 0){labelHeight +=verticalSpacing;}
				labelHeight+=height;
				break;
			case VALUE:
				if(valueHeight != 0){valueHeight +=verticalSpacing;}
				valueHeight+=height;
				break;
			case UNIT:
				if(unitHeight != 0){unitHeight +=verticalSpacing;}
				unitHeight+=height;
				break;
			}
		}
	}
	/** {@inheritDoc} */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// Children without parsed params get wrap_content size and the LABEL column.
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Keeps only width and height; contentType falls back to LABEL and mergeRow to 1.
		return new LayoutParams(p);
	}
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other class fail this check and are converted through
		// generateLayoutParams, so the cast in onLayout always finds this class.
		return p instanceof LayoutParams;
	}
	/**
	 * Carries a child's column and mergeRow, read from XML attributes or left at their initial
	 * values.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		
		public ContentType contentType = ContentType.LABEL;
		public int mergeRow            = 1;
		public LayoutParams(int width, int height) {
			super(width, height);
		}
		
		public LayoutParams(Context c,AttributeSet attrs) {
            super(0, 0);
            // If the base parser throws, for example when layout_width is absent, any Throwable is
            // swallowed and the size stays 0 by 0.
            try{
            	 ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(c, attrs);
                 this.width = lp.width;
                 this.height = lp.height;
            }catch(Throwable e){
            	
            }           
            final TypedArray mTypedArray = c.obtainStyledAttributes(attrs, R.styleable.UniversalSongLayout);
          //xml属性的获取，在这里完成，然后赋值给Child
            switch(mTypedArray.getInt(R.styleable.UniversalSongLayout_universalsong_layout_contentType, 0)){
            case 0:
            	this.contentType = ContentType.ICON;break;
            case 1:
            	this.contentType = ContentType.LABEL;break;
            case 2:
            	this.contentType = ContentType.VALUE;break;
            default:
            	this.contentType = ContentType.UNIT;break;
            } 
            mergeRow               = mTypedArray.getInt(R.styleable.UniversalSongLayout_mergeRow, 1);
             
            // The TypedArray must be recycled after its last read and must not be used afterwards.
            mTypedArray.recycle();

        }

		public LayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}
		
	}
}
