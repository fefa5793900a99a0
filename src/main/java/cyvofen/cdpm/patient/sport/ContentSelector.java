/*
 * Shows a horizontally scrolling row of selectable text cells, five cells across the view's width,
 * and reports the chosen cell to a listener. setSportItem creates one ContentView child per
 * string. onMeasure sizes each cell to a fifth of the width, and onLayout lines the cells up from
 * x = 0. onTouchEvent drags the scroll and, on release, calls snapToItem directly or through
 * snapToDestination. snapToItem clamps the target, starts a Scroller animation that computeScroll
 * drives frame by frame, rebuilds visibleViewList, checks one cell and fires ItemChangeListener.
 * Tap detection compares the down and up positions stored in startX/startY and lastX/lastY.
 */
package cyvofen.cdpm.patient.sport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.view.AntiAliasPaint;
import cyvofen.cdpm.patient.R;

public class ContentSelector extends ViewGroup {

    private Context ctx;
    /**
     * Maps cell index to label; its size, not the child count, sets the highest first-visible
     * index (size - 5) in both snap methods.
     */
    private SparseArray<String> sportItemMap = new SparseArray<String>();

    /**
     * Fling threshold in pixels per second, compared against the tracker's velocity computed over
     * 1000 ms.
     */
    public static int SNAP_VELOCITY = 600;
    private float mLastMotionX = 0;
    private VelocityTracker mVelocityTracker = null;
    private Scroller mScroller;
    private int contentWidth;
    private int contentHeight;
    /**
     * Index of the leftmost visible cell; the settled scroll position is curItem * contentWidth.
     */
    private int curItem = 0;
    /**
     * Cells currently on screen, in left-to-right order, up to five; positions in this list are
     * the "slots" that lastCheckedIndex refers to.
     */
    private List<ContentView> visibleViewList = new ArrayList<ContentSelector.ContentView>(5);
    private Bitmap contentBackground;
    private Bitmap contentCheckededBackground;
    /**
     * Down (start) and up (last) positions in view coordinates, compared in snapToItem to tell a
     * tap from a drag.
     */
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    /**
     * Slot within visibleViewList (0 to 4) of the checked cell, not an item index, so a snap keeps
     * the checked cell at the same screen position.
     */
    private int lastCheckedIndex = 0;

    private ItemChangeListener itemChangeListener;
    public void setOnItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    public static interface ItemChangeListener{
        public void onItemChange(ItemChangeEvent event);
    }

    /**
     * Carries the label and item index of the checked cell to ItemChangeListener.onItemChange.
     */
    public static class ItemChangeEvent{
        private String content;
        private int index;
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public int getIndex() {
            return index;
        }
        public void setIndex(int index) {
            this.index = index;
        }
    }


    public ContentSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx = context;
        initializeRes(this.ctx);
    }

    public ContentSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentSelector(Context context) {
        this(context, null, 0);
    }

    /**
     * 设置初始化数据
     * @param sportItem
     */
    public void setSportItem(String[] sportItem){
        // Each string becomes a map entry keyed by its position and a new child cell appended
        // after any existing children.
        for(int i=0; i<sportItem.length;i++){
            sportItemMap.put(i, sportItem[i]);
            ContentView cv = new ContentView(ctx);
            cv.content = sportItemMap.get(i);
            cv.index = i;
            // The first item starts checked, matching lastCheckedIndex's initial slot 0.
            if (i ==0) {
                cv.isChecked = true;
            }
            addView(cv);
        }
        this.invalidate();
    }

    private void initializeRes(Context ctx) {
        // Both backgrounds are decoded once here and drawn by every cell, stretched to its size.
        mScroller = new Scroller(ctx);
       contentBackground = BitmapFactory.decodeResource(getResources(), R.drawable.health_record_sport_item_bg);
       contentCheckededBackground = BitmapFactory.decodeResource(getResources(), R.drawable.health_record_sport_item_selected_bg);
    }

    @Override
    public void computeScroll() {
        // Called each frame; while the Scroller still runs, applies its position and posts another
        // frame, so the animation ends when computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean arg0, int arg1, int arg2, int arg3,
                            int arg4) {
        int left = 0;
        int top = getPaddingTop();
        int cc = getChildCount();
        for (int i = 0; i < cc; i++) {
            View childView = getChildAt(i);

            if (childView.getVisibility() == View.GONE)
                continue;
            // Cells sit side by side in content coordinates, e.g. width 100 gives cell 3 the range
            // 300 to 400; scrolling shifts them as a group.
            childView.layout(left, top, left + contentWidth, top + contentHeight);

            ((ContentView)childView).curRectF.left = left;
            ((ContentView)childView).curRectF.top = top;
            ((ContentView)childView).curRectF.right = left + contentWidth;
            ((ContentView)childView).curRectF.bottom = top + contentHeight;
            ((ContentView)childView).index = i;
            ((ContentView)childView).content = sportItemMap.get(i);
            left += contentWidth;
            // Records a cell's bounds in parent content coordinates for the tap hit test in
            // snapToItem, and restores its index and label from the map.
            if(i<5){
                visibleViewList.add((ContentView)childView);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        contentHeight = -1;
        // EXACTLY uses the given height; otherwise cells default to 100 px, lowered to the limit
        // under AT_MOST.
        if (heightMode == MeasureSpec.EXACTLY) {
            contentHeight = heightSize;
        } else {
            contentHeight = 100;
            if (heightMode == MeasureSpec.AT_MOST
                    && contentHeight > heightSize) {
                contentHeight = heightSize;
            }
        }
        // Five cells fill the width regardless of mode, e.g. 720 px gives 144 px cells; integer
        // division may leave a few pixels unused.
        contentWidth = widthSize/5;

        int cc = getChildCount();
        for (int i = 0; i < cc; i++){
            View childView = getChildAt(i);
            childView.measure(contentWidth, contentHeight);
        }
        setMeasuredDimension(widthSize, contentHeight);
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
            // A new touch stops any running snap animation so the finger takes over the scroll.
            if (mScroller != null && !mScroller.isFinished())
                mScroller.abortAnimation();
            mLastMotionX = x;
            break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive delta and scrolls content left;
                // truncation to int drops sub-pixel movement each event.
                int detaX = (int) (mLastMotionX - x);
                scrollBy(detaX, 0);
                mLastMotionX = x;
                break;
            case MotionEvent.ACTION_UP:
                lastX = event.getX();
                lastY = event.getY();
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity in pixels per second; positive X means the finger moved right.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();
                // A rightward fling above 600 px/s steps back one cell, a leftward one steps
                // forward one cell; slower releases settle on the nearest cell.
                if (velocityX > SNAP_VELOCITY && curItem>0) {
                    // Fling enough to move left
                    snapToItem(curItem-1);
                } else if (velocityX < -SNAP_VELOCITY && curItem<getChildCount()-1) {
                    // Fling enough to move right
                    snapToItem(curItem+1);
                } else {
                    snapToDestination();
                }
                // The tracker is returned to the pool after each gesture and obtained again on the
                // next event.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }
        // Consumes every event so the gesture stream keeps arriving here.
        return true;

    }

    /**
     * 滑动到最近的Item
     */
    private void snapToDestination() {
        // Adding half a cell rounds to the nearest cell, e.g. scrollX 260 with width 100 gives 360
        // / 100 = 3.
        int destItem =  (getScrollX() +contentWidth/2)/contentWidth;
        // Clamps so the view never scrolls past the point where the last five items fill the row.
        if(destItem<=0){
            snapToItem(0);
        }else if(destItem>=sportItemMap.size()-5){
            snapToItem(sportItemMap.size()-5);
        }else{
            snapToItem(destItem);
        }
    }

    /**
     * 快到指定的Item
     * @param whichItem
     */
    public void snapToItem(int whichItem){
        //几乎没有滑动时视为点击：先取消所有选中，再选中点击位置所在的项
        if(whichItem==curItem && Math.abs(lastX-startX)<5 && Math.abs(lastY-startY)<contentHeight){
            int count = getChildCount();
            for(int i=0;i<count;i++){
                ContentView cv = (ContentView)getChildAt(i);
                cv.isChecked = false;
            }
            for(ContentView v:visibleViewList){
                // Adds the current scroll offset to the view-local tap x, e.g. width 100, curItem
                // 2, tap at x = 150 tests 350, which falls in cell 3.
                if(v.curRectF.contains((float)(startX+contentWidth*whichItem), (float)startY)){
                    ((ContentView)getChildAt(v.index)).isChecked = true;
                    // Stores the tapped cell's slot, which the code below uses to pick the checked
                    // cell.
                    lastCheckedIndex = visibleViewList.indexOf(v);
                }
                v.invalidate();
            }
        }

        curItem = whichItem;
        // Clamps to the last child, then to map size - 5, then to 0; with 8 items the largest
        // result is 3, showing items 3 to 7.
        if(curItem>getChildCount()-1)
            curItem = getChildCount()-1;
        if(curItem>=sportItemMap.size()-5){
            curItem = sportItemMap.size()-5;
        }
        if(curItem<=0){
            curItem = 0;
        }


        // Distance from the current scroll to the target; the duration is 2 ms per pixel, e.g.
        // scrollX 130 to curItem 1 at width 100 gives dx = -30 over 60 ms.
        int dx = curItem * contentWidth - getScrollX();
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) *2 );
        int count = getChildCount();
        for(int i=0;i<count;i++){
            ContentView cv = (ContentView)getChildAt(i);
            cv.isChecked = false;
        }
        visibleViewList.clear();
        // Takes up to five children from curItem, stopping at the last child.
        for(int i=curItem;i<=curItem+5-1 && i<count;i++){
            visibleViewList.add((ContentView)getChildAt(i));
        }
        View nextView ;
        try {
            // Checks whichever cell now occupies the saved slot, e.g. slot 2 with curItem moved
            // from 1 to 3 checks item 5.
            nextView = getChildAt(visibleViewList.get(lastCheckedIndex)==null?0:visibleViewList.get(lastCheckedIndex).index);

        } catch (Exception e) {
            // If the slot is past the end of the rebuilt list, get throws, and the method returns
            // with no cell checked and no event sent.
            e.printStackTrace();
            return;
        }
        if(nextView==null){
            return;
        }else{
            ((ContentView)nextView).isChecked = true;
        }
        // Reports the checked cell on every snap, including taps and settles that keep the same
        // position.
        ItemChangeEvent icEvent = new ItemChangeEvent();
        icEvent.setContent(visibleViewList.get(lastCheckedIndex).content);
        icEvent.setIndex(visibleViewList.get(lastCheckedIndex).index);
        itemChangeListener.onItemChange(icEvent);
        //更新最后选中的item的位置
        lastCheckedIndex = visibleViewList.indexOf((ContentView)getChildAt(visibleViewList.get(lastCheckedIndex).index));
        for(int i=0;i<count;i++){
            ((ContentView)getChildAt(i)).invalidate();
        }
        // Every cell is invalidated so both the old and new checked states are redrawn.
        invalidate();
    }

    /**
     * One cell: draws the normal background, the checked background over it when isChecked, then
     * its label centred in the cell.
     */
    private class ContentView extends View{

        /**
         * 索引值,下标
         */
        private int index;

        /**
         * 是否被选中
         */
        private boolean isChecked;

        /**
         * 内容
         */
        private String content;

        /**
         * 当前所在的RectF
         */
        private RectF curRectF = new RectF();

        private final Paint mPaint = new AntiAliasPaint();

        /**
         * Screen density, used to turn the 5 dp text offset into pixels.
         */
        protected final float density = getResources().getDisplayMetrics().density;

        /**
         * 绘制前景所使用的矩形框
         */
        private final RectF contentRectF = new RectF();


        public ContentView(Context context) {
            super(context,null,0);

        }


        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            final int width = getWidth();
            final int height = getHeight();
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();
            // Drawing area inside padding; it shadows the parent's contentWidth and contentHeight
            // fields.
            final int contentWidth = width - paddingLeft - paddingRight;
            final int contentHeight = height - paddingTop - paddingBottom;

            //绘制背景，如果被选中，再绘制选中背景
            drawContentBackground(canvas, contentWidth, contentHeight, paddingLeft, paddingTop);
            if(isChecked){
                drawContentCheckedBackground(canvas, contentWidth, contentHeight, paddingLeft, paddingTop);
            }

            //绘制内容(文字、数字)
            drawContentText(canvas);
        }

        /**
         * 绘制背景区域
         * @param canvas
         * @param contentWidth
         * @param contentHeight
         * @param paddingLeft
         * @param paddingTop
         */
        private void drawContentBackground(Canvas canvas, int contentWidth,
                                           int contentHeight, int paddingLeft, int paddingTop) {
            // Fills contentRectF, which drawContentText later reads for centring, so the
            // background must be drawn first.
            mPaint.reset();
            contentRectF.left = paddingLeft;
            contentRectF.top = paddingTop;
            contentRectF.right = contentRectF.left + contentWidth;
            contentRectF.bottom = contentRectF.top + contentHeight;
            canvas.drawBitmap(contentBackground, null, contentRectF, mPaint);
        }

        /**
         * 绘制被选中背景区域
         * @param canvas
         * @param contentWidth
         * @param contentHeight
         * @param paddingLeft
         * @param paddingTop
         */
        private void drawContentCheckedBackground(Canvas canvas, int contentWidth,
                                                  int contentHeight, int paddingLeft, int paddingTop) {
            mPaint.reset();
            contentRectF.left = paddingLeft;
            contentRectF.top = paddingTop;
            contentRectF.right = contentRectF.left + contentWidth;
            contentRectF.bottom = contentRectF.top + contentHeight;
            canvas.drawBitmap( contentCheckededBackground, null, contentRectF, mPaint);
        }

        /**
         * 绘制文字
         * @param canvas
         */
        private void drawContentText(Canvas canvas) {
            // Labels use a fixed 30 px bold font, white on the checked background and black
            // otherwise.
            mPaint.reset();
            mPaint.setTextSize(30.0F);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if(isChecked){
                mPaint.setColor( Color.WHITE );
            }else{
                mPaint.setColor( Color.BLACK );
            }
            //文字在矩形内垂直居中，并向上偏移5dp
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            float textHeight = metrics.bottom - metrics.top;
            float textLeftMargin = contentRectF.centerX();
            float textTopMargin = 5.0F;
            float x = textLeftMargin;
            // Places the baseline so the text box is vertically centred, then lifts it 5 dp; e.g.
            // height 100 with metrics top -28 and bottom 8 gives 100 - 32 - 8 = 60 minus 5 dp.
            float y = contentRectF.height()
                    - ((float) (contentRectF.height() - textHeight) / 2)
                    - metrics.bottom - textTopMargin*density;
            canvas.drawText(content, x, y, mPaint);
        }


    }
}
