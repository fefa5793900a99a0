/*
 * Flat list adapter that shows tasks as TaskListGenericItemView rows, filled either from one list
 * or from processed and unfinished lists merged and sorted. Rows whose taskId matches an entry in
 * the static highlightList are highlighted. Each setTaskList call with a non-zero isPast clears
 * that highlight list.
 */
package cyvofen.cdpm.patient.taskcalendar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cyvofen.service.task.PHRTaskObject;

public class TaskListAdapter extends BaseAdapter {
    private Context mContext;
    private Fragment mFragment;

    List<PHRTaskObject> mProcessedTask;
    private int isPast;

    /**
     * Static and public, so it is shared by every adapter instance and set from outside; null
     * means no row is highlighted.
     */
    public static List<PHRTaskObject> highlightList;

    public TaskListAdapter(Fragment mFragment) {
        super();
        mContext = mFragment.getActivity();
        this.mFragment = mFragment;
    }

    /** 设置任务列表数据 */
    public void setTaskList(List<PHRTaskObject> processedTask, int isPast) {
        // Clears the adapter's own copy of the old list before swapping in a copy of the new one.
        if (mProcessedTask != null)
            mProcessedTask.clear();
        // Copying keeps later changes to the caller's list out of the adapter; a null list makes
        // getCount return 0, so getView is not asked for rows.
        mProcessedTask = (processedTask != null) ? new ArrayList<PHRTaskObject>(processedTask) : null;
        notifyDataSetChanged();
        this.isPast = isPast;
        // 非当天日期不高亮
        if (isPast != 0)
            highlightList = null;
    }
    /**
     * Both lists must be non-null; they are concatenated and sorted by PHRTaskObject's natural
     * ordering, so row order comes from the sort, not from which list a task came from.
     */
    public void setTaskList(List<PHRTaskObject> processedTask,List<PHRTaskObject> unfinishedTask,int isPast){
        List<PHRTaskObject> mPHRTaskObjectList = new ArrayList<PHRTaskObject>();
        mPHRTaskObjectList.addAll(processedTask);
        mPHRTaskObjectList.addAll(unfinishedTask);
        Collections.sort(mPHRTaskObjectList);
        setTaskList(mPHRTaskObjectList, isPast);
    }
    /**
     * Reuses the isPast from the previous call; before any call it is 0, which leaves
     * highlightList untouched.
     */
    public void setTaskList(List<PHRTaskObject> processedTask,List<PHRTaskObject> unfinishedTask) {
        setTaskList(processedTask, unfinishedTask, isPast);
    }

    /**
     * 获取任务列表的长度
     * @return
     */
    @Override
    public int getCount() {
        return (mProcessedTask != null) ? mProcessedTask.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mProcessedTask != null) ? mProcessedTask.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * 获取列表其中一项的视图--与数据绑定
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (convertView == null) {
            convertView = new TaskListGenericItemView(mFragment);
        }
        PHRTaskObject mPHRTaskObject = mProcessedTask.get(position);
        ((TaskListGenericItemView) convertView).setTaskObject(mPHRTaskObject);
        ((TaskListGenericItemView) convertView).setHighlight(false);
        // A row is highlighted when any highlight entry has an equal taskId; tasks with a null
        // taskId never highlight.
        if (highlightList != null) {
            for (PHRTaskObject highlight : highlightList) {
                if (highlight.taskId != null && mPHRTaskObject.taskId != null)
                    if (highlight.taskId.equals(mPHRTaskObject.taskId)) {
                        ((TaskListGenericItemView) convertView).setHighlight(true);
                    }
            }
        }
        convertView.setLayoutParams(lp);
        return convertView;
    }
}
