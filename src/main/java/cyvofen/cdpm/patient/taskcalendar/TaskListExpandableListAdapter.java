/*
 * Expandable list adapter with two groups, processed and unfinished tasks, whose children are
 * rendered as TaskListGenericItemView rows. Children are highlighted by matching taskId against a
 * static highlightList. The group labels depend on isPast: a positive value uses groups1,
 * otherwise groups2, and the two sets differ only in the second label. The adapter also implements
 * TaskHeaderAdapter, so TaskCalendarListView's pinned header can ask for its state and be filled
 * in; setListView must be called before header states are requested. Each group's label TextView
 * is remembered so notifyDataSetChanged can relabel the groups when isPast changes.
 */
package cyvofen.cdpm.patient.taskcalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.service.task.PHRTaskObject;

public class TaskListExpandableListAdapter extends BaseExpandableListAdapter implements TaskHeaderAdapter {
    private Context mContext;
    private Fragment mFragment;

    /**
     * Used only in getTaskHeaderState, to ask whether a group is expanded.
     */
    private TaskCalendarListView listView;

    public void setListView(TaskCalendarListView listView) {
        this.listView = listView;
    }

    private NinePatchDrawable onNineDrawable;
    private NinePatchDrawable offNineDrawable;
    // 存放两组数据
    private List<PHRTaskObject> processedTask = new ArrayList<PHRTaskObject>();
    private List<PHRTaskObject> unfinishedTask = new ArrayList<PHRTaskObject>();
    /**
     * Index 0 is the processed group and index 1 the unfinished group; group positions index
     * straight into this list.
     */
    List<List<PHRTaskObject>> taskList;
    private String[] groups1;
    private String[] groups2;

    /**
     * Starts at -1, so until setTaskList runs, the groups2 labels are shown.
     */
    private int isPast = -1;
    /**
     * Holds the last label TextView bound for each group position, sized to the two groups.
     */
    private View[] groupView;
    public static List<PHRTaskObject> highlightList;
    /**
     * Maps a group position to its click status; positions never set read as 0.
     */
    private HashMap<Integer, Integer> groupStatusMap;

    /**
     * This constructor leaves mFragment null, so child rows are created with a null fragment.
     */
    @SuppressWarnings("deprecation")
    public TaskListExpandableListAdapter(Context mContext) {
        super();
        Bitmap image = BitmapFactory.decodeResource(XKappApplication.getInstance().getResources(),
                R.drawable.task_listexpandable_generic_last_on_icon);
        NinePatch onNineDrawable_npImage = new NinePatch(image,image.getNinePatchChunk(), null);
        onNineDrawable = new NinePatchDrawable(onNineDrawable_npImage);
        // setCompoundDrawables draws a drawable within its own bounds, so each arrow is given a 50
        // by 12 box here.
        onNineDrawable.setBounds(0, 0, 50, 12);
        image = BitmapFactory.decodeResource(XKappApplication.getInstance().getResources(),
                R.drawable.task_listexpandable_generic_last_off_icon);
        NinePatch offNineDrawable_npImage = new NinePatch(image, image.getNinePatchChunk(),
                null);
        offNineDrawable = new NinePatchDrawable(offNineDrawable_npImage);
        offNineDrawable.setBounds(0, 0, 50, 12);
        // Registers the adapter's own two lists as the groups; setTaskList refills them.
        taskList = new ArrayList<List<PHRTaskObject>>();
        taskList.add(processedTask);
        taskList.add(unfinishedTask);
        groups1 = new String[] { "已处理任务", "未处理任务" };
        groups2 = new String[] { "已处理任务", "待办任务" };
        groupView = new View[groups1.length];
        groupStatusMap = new HashMap<Integer, Integer>();
        this.mContext = mContext;
    }

    /**
     * Same set-up as the Context constructor, but the context is the fragment's activity and
     * mFragment is kept for the child row views.
     */
    @SuppressWarnings("deprecation")
    public TaskListExpandableListAdapter(Fragment mFragment) {
        super();
        Bitmap image = BitmapFactory.decodeResource(XKappApplication.getInstance().getResources(),
                R.drawable.task_listexpandable_generic_last_on_icon);
        NinePatch onNineDrawable_npImage = new NinePatch(image,
                image.getNinePatchChunk(), null);
        onNineDrawable = new NinePatchDrawable(onNineDrawable_npImage);
        onNineDrawable.setBounds(0, 0, 50, 12);
        image = BitmapFactory.decodeResource(XKappApplication.getInstance().getResources(),
                R.drawable.task_listexpandable_generic_last_off_icon);
        NinePatch offNineDrawable_npImage = new NinePatch(image,
                image.getNinePatchChunk(), null);
        offNineDrawable = new NinePatchDrawable(offNineDrawable_npImage);
        offNineDrawable.setBounds(0, 0, 50, 12);
        taskList = new ArrayList<List<PHRTaskObject>>();
        taskList.add(processedTask);
        taskList.add(unfinishedTask);
        groups1 = new String[] { "已处理任务", "未处理任务" };
        groups2 = new String[] { "已处理任务", "待办任务" };
        groupView = new View[groups1.length];
        groupStatusMap = new HashMap<Integer, Integer>();
        mContext = mFragment.getActivity();
        this.mFragment = mFragment;
    }

    /**
     * Copies both lists into the adapter's own lists, then rebuilds taskList from the caller's
     * lists, so after this call children are read from the caller's lists. isPast is set before
     * notifyDataSetChanged so the group labels follow it; a non-zero isPast clears highlightList.
     */
    public void setTaskList(List<PHRTaskObject> processedTask, List<PHRTaskObject> unfinishedTask, int isPast) {
        this.processedTask.clear();
        this.processedTask.addAll(processedTask);
        this.unfinishedTask.clear();
        this.unfinishedTask.addAll(unfinishedTask);
        taskList.clear();
        taskList.add(processedTask);
        taskList.add(unfinishedTask);
        this.isPast = isPast;
        notifyDataSetChanged();
        if (isPast != 0)
            highlightList = null;
    }

    @Override
    public Object getChild(int groupIndex, int childIndex) {
        return taskList.get(groupIndex).get(childIndex);
    }

    @Override
    public long getChildId(int groupIndex, int childIndex) {
        // Packs group and child into one id, e.g. group 1, child 5 gives 10005; ids stay distinct
        // while a group has fewer than 10000 children, which the stable ids declared below depend
        // on.
        return groupIndex * 10000 + childIndex;
    }

    private View getGenericView(View convertView,int groupIndex,int childIndex) {
        // Layout parameters for the ExpandableListView
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reuses the recycled row when given one; every row is a TaskListGenericItemView, so the
        // casts below hold.
        if (convertView == null) {
            convertView = new TaskListGenericItemView(mFragment);
        }
        PHRTaskObject mPHRTaskObject = (PHRTaskObject) getChild(groupIndex, childIndex);
        ((TaskListGenericItemView) convertView)
                .setTaskObject(mPHRTaskObject);
        ((TaskListGenericItemView) convertView).setHighlight(false);
        // The highlight was reset just above because a recycled row may still carry the previous
        // task's highlight; it is turned on again only when an entry's taskId equals this task's,
        // with both non-null.
        if (highlightList != null) {
            for (PHRTaskObject highlight : highlightList) {
                if (highlight.taskId != null
                        && mPHRTaskObject.taskId != null)
                    if (highlight.taskId
                            .equals(mPHRTaskObject.taskId)) {
                        ((TaskListGenericItemView) convertView)
                                .setHighlight(true);
                    }
            }
        }
        convertView.setLayoutParams(lp);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getGenericView(convertView, groupPosition, childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A negative position yields 0 instead of indexing taskList.
        return groupPosition < 0 ? 0 : taskList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A positive isPast picks groups1; zero or negative, including the initial -1, picks
        // groups2.
        return isPast > 0 ? groups1[groupPosition] : groups2[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return isPast > 0 ? groups1.length : groups2.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 两个组的界面(已处理任务，未处理、待办任务)
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view,
                             ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(
                    R.layout.task_calendar_fragment_list_group, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.groupto);// 组的界面元素
        textView.setText(getGroup(groupPosition).toString());// 设置组的界面元素内容
        // 根据组的展开状态来设置不同的箭头图片
        if (isExpanded) {
            // Expanded groups show the off arrow and collapsed ones the on arrow; the pinned
            // header in configureTaskHeader always uses off.
            textView.setCompoundDrawables(null, null, offNineDrawable, null);
        } else {
            textView.setCompoundDrawables(null, null, onNineDrawable, null);
        }
        // Remembered so notifyDataSetChanged can relabel this group without a full rebind.
        groupView[groupPosition] = textView;

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable( int groupPosition,
                                      int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        // Relabels remembered group views in order and stops at the first group never bound, so no
        // later group is relabeled here. super then tells the list to rebind.
        for (int i = 0; i < groups1.length; i++) {
            if (groupView[i] != null) {
                if (isPast > 0) {
                    ((TextView) groupView[i]).setText(groups1[i]);
                } else {
                    ((TextView) groupView[i]).setText(groups2[i]);
                }
            } else
                break;
        }

        super.notifyDataSetChanged();
    }

    // -----------------------------Header接口设置-------------------------------
    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        groupStatusMap.put(groupPosition, status);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // Missing keys read as 0, the not-clicked state described in TaskHeaderAdapter.
        if (groupStatusMap.containsKey(groupPosition)) {
            return groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }

    @Override
    public int getTaskHeaderState(int groupPosition, int childPosition) {
        // The last child of its group gives PUSHED_UP, e.g. 3 children and child 2. A
        // childPosition of -1 on a collapsed group gives GONE, otherwise VISIBLE. An empty group
        // has childCount 0, so -1 already matches the first test and gives PUSHED_UP even when
        // collapsed.
        final int childCount = getChildrenCount(groupPosition);
        if (childPosition == childCount - 1) {
            return PINNED_HEADER_PUSHED_UP;
        } else if (childPosition == -1
                && !listView.isGroupExpanded(groupPosition)) {
            return PINNED_HEADER_GONE;
        } else {
            return PINNED_HEADER_VISIBLE;
        }
    }

    /**
     * Ignores childPosition and alpha: the header always gets the expanded arrow and the group's
     * current label.
     */
    @Override
    public void configureTaskHeader(View header, int groupPosition,
                                    int childPosition, int alpha) {
        ((TextView) (header.findViewById(R.id.groupto)))
                .setCompoundDrawables(null, null, offNineDrawable, null);
        ((TextView) (header.findViewById(R.id.groupto)))
                .setText(getGroup(groupPosition).toString());
    }
}
