/*
 * Places radio children in a grid with a fixed number of columns instead of a single line: every
 * column is as wide as its widest child and every row as tall as its tallest, and each child is
 * placed at its measured size, starting from the top-left padding.
 */
package cyvofen.cdpm.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 流式 RadioGroup
 * 
 */
public class FlowRadioGroup extends RadioGroup {
    private int columnCount = 2;

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 获取每个列的宽度和每行的高度
        int[] widthes = new int[columnCount];
        // Allocates at least enough rows, e.g. 5 children over 2 columns gives 7 / 2 = 3.
        int[] heights = new int[(getChildCount() + columnCount) / columnCount];
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View child = getChildAt(i);
            widthes[i%columnCount] = Math.max(child.getMeasuredWidth(), widthes[i%columnCount]);
            heights[i/columnCount] = Math.max(child.getMeasuredHeight(), heights[i/columnCount]);
        }
        // 依次给子View进行布局
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View child = getChildAt(i);
            
            int cl = left;
            // Child 3 with 2 columns sits in column 1, row 1: its left is paddingLeft plus
            // widthes[0], its top paddingTop plus heights[0].
            for (int w = 0; w < (i%columnCount); w++) {
                cl += widthes[w];
            }
            int cr = cl + child.getMeasuredWidth();
            int ct = top;
            for (int h = 0; h < (i/columnCount); h++) {
                ct += heights[h];
            }
            int cb = ct + child.getMeasuredHeight();
            
            child.layout(cl, ct, cr, cb);
        }
    }
}
