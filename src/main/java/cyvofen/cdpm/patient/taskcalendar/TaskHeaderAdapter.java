package cyvofen.cdpm.patient.taskcalendar;

import android.view.View;

/**
 * Lets a list pin its group header at the top and ask the adapter how to draw it.
 */
public interface TaskHeaderAdapter {
    /**
     * 有3种状态的TaskHeader
     * PINNED_HEADER_GONE 不可见
     * PINNED_HEADER_VISIBLE 可见,但不在当前TaskList的顶部置顶状态
     * PINNED_HEADER_PUSHED_UP 可见,处在当前TaskList的顶部置顶状态
     *
     */
    static final int PINNED_HEADER_GONE = 0;
    static final int PINNED_HEADER_VISIBLE = 1;
    static final int PINNED_HEADER_PUSHED_UP = 2;

    /**
     * 利用组索引(groupPosition)和子项索引(firstVisibleChildPosition)来计算出TaskHeader应该
     * 显示的状态
     *
     * @param groupPosition
     * @param firstVisibleChildPosition
     * @return
     */
    public int getTaskHeaderState(int groupPosition, int firstVisibleChildPosition);

    /**
     * 根据TaskHeader的状态, 来对它进行内容的更新、动画的展示、位置的设置等操作
     *
     * @param taskHeader
     * @param groupPosition
     * @param firstVisibleChildPosition
     * @param alpha
     */
    public void configureTaskHeader(View taskHeader, int groupPosition, int firstVisibleChildPosition, int alpha);

    /**
     * @param groupPosition
     * @param status
     */
    public void setGroupClickStatus(int groupPosition, int status);

    /**
     * 得到TaskHeader的点击状态,0为未点击,1为点击
     *
     * @param groupPosition
     * @return
     */
    public int getGroupClickStatus(int groupPosition);
}
