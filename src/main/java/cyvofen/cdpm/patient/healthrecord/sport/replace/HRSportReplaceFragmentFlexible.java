/*
 * Lists flexibility sport items that can replace a sport in a scheduled task, and saves the user's
 * choice. onActivityCreated reads the item to replace and the task from the arguments and builds a
 * frequency label. It then loads item lists on a worker thread and hands them to mUIHandler, which
 * flattens one map into itList, binds Page3Adapter and hides the loading layout. Tapping a row
 * copies the chosen item into the task's sport detail and saves the task on another worker thread.
 * refreshCalendar then broadcasts a refresh for the task's date and finishes the activity.
 */
package cyvofen.cdpm.patient.healthrecord.sport.replace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarFragment;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.sport.SMSportDetail;
import cyvofen.service.sport.SMSportItemObject;
import cyvofen.service.sport.SMSportSpecialtyFlexible;
import cyvofen.service.sport.support.SMSportItemSupport;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.support.PHRTaskSuport;

/**
 * 替换运动柔韧
 */

@SuppressLint("HandlerLeak")
public class HRSportReplaceFragmentFlexible extends XKFragment {

    /**
     * Row source for the adapter: the same list instance is passed to Page3Adapter, and getView
     * accepts SMSportItemObject rows and String title rows.
     */
    private List<Object> itList;
    private Page3Adapter page3Adapter;
    /**
     * Starts as an empty HashMap, so dataList loops over nothing when the loaded result is null or
     * empty.
     */
    private Map<String, List<SMSportItemObject>> mapList;
    /**
     * Result of getSportItemList; it is assigned on the worker thread and again from the message
     * in the handler.
     */
    private List<Map<String, List<SMSportItemObject>>> itemMaps;

    /**
     * Message code meaning the item lists have finished loading.
     */
    private static final int WHAT = 0;

    @ServiceInject
    private PHRTaskService phrTaskService;
    /**
     * Task whose sport detail, intro and replace flag are changed and saved when a row is tapped.
     */
    private PHRTaskObject taskObject;

    /**
     * Frequency label shown on every item row, built once from the task's flexibility settings.
     */
    private String times;
    /**
     * Date sent with the refresh broadcast.
     */
    private String taskDate;

    private SMSportItemObject sportItemObject;//需要替换的运动

    /**
     * Assigned only in init, so it is null until the load message has been handled.
     */
    private ListView iListView;
    private LinearLayout layoutLoanding;

    @Override
    protected int getLayoutResId() {
        // The layout must contain both the list view and the loading layout looked up below.
        return R.layout.healthrecord_sport_entering_page_listview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sportItemObject = (SMSportItemObject) bundle.getSerializable("SMSportItemObject");
            taskObject = (PHRTaskObject) bundle.getSerializable("PHRTaskObject");
            // Without both argument objects nothing is loaded and the list is never bound.
            if (sportItemObject != null && taskObject != null) {
                // Keeps the text before the first space of remindTime, for example "A B" gives
                // "A"; with no space the whole string is kept.
                taskDate = taskObject.remindTime.split(" ")[0];
                SMSportSpecialtyFlexible specialtyFlexible = taskObject.detail.getSportDetail().getDetail().getSpecialtyflexible();
                // For time 3 and length 10 this gives "3次,每次10分钟".
                times = specialtyFlexible.getTime() + "次,每次" + specialtyFlexible.getLength() + "分钟";
                // Looked up before the worker starts, because the handler and replaceSport both
                // toggle it.
                layoutLoanding = (LinearLayout) findViewById(R.id.layoutLoanding);
                itemMaps = new ArrayList<>();
                mapList = new HashMap<>();
                itList = new LinkedList<>();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The message belongs to mUIHandler, so sendToTarget runs handleMessage on
                        // the handler's thread and not on this worker.
                        Message msg = mUIHandler.obtainMessage(WHAT);
                        SMSportItemSupport smSportItemSupport = new SMSportItemSupport();//调用service
                        // Passes null as the second argument, where the strength screen passes the
                        // item's level-1 code.
                        itemMaps = smSportItemSupport.getSportItemList(sportItemObject.getType(), null, sportItemObject);
                        msg.obj = itemMaps;
                        msg.sendToTarget();
                    }
                }).start();
            }
        }
    }

    /**
     * Called after dataList has filled itList, so the adapter sees every row when it is bound;
     * notifyDataSetChanged is never called.
     */
    private void init() {
        iListView = (ListView) findViewById(R.id.healthrecord_sport_page2_listview);
        page3Adapter = new Page3Adapter(getActivity(), itList);
        iListView.setAdapter(page3Adapter);
    }

    /**
     * Holds one row's views; it is set as the row's tag.
     */
    class ViewCache {
        TextView frequency;
        TextView itemResult;
        View view;
    }

    /**
     * 本地ListView布局填充数据的Adapter
     */
    private class Page3Adapter extends BaseAdapter {

        private Context cxt;                             //上下文
        private LayoutInflater inflater;                 //布局生成器
        /**
         * The initial empty list is replaced by the constructor's list.
         */
        private List<Object> iList = new LinkedList<>(); //需要显示在listView 中的数据源

        /**
         * @param context 上下文
         * @param dList   需要显示在listView 中数据源
         */
        public Page3Adapter(Context context, List<Object> dList) {
            this.cxt = context;
            inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.iList = dList;
        }

        @Override
        public int getCount() {
            return iList.size();
        }

        @Override
        public Object getItem(int position) {
            return iList.get(position);
        }

        @Override
        public long getItemId(int positon) {
            return positon;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewCache views;
            Object obj = iList.get(position);
            if (obj instanceof SMSportItemObject) {
                views = new ViewCache();
                convertView = inflater.inflate(R.layout.healthrecord_sport_replace_item, null);
                final SMSportItemObject sport = (SMSportItemObject) obj;
                views.itemResult = (TextView) convertView.findViewById(R.id.hrs_replace_item_text);
                views.itemResult.setText(sport.getItemName2());
                views.frequency = (TextView) convertView.findViewById(R.id.hrs_replace_item_text_frequency);
                views.view = convertView.findViewById(R.id.hrs_replace_item_text_line);
                // Hides the row's line view.
                views.view.setVisibility(View.GONE);
                // Without a frequency label, the frequency text is hidden.
                if (times != null && !times.isEmpty()) {
                    views.frequency.setText(times);
                } else {
                    views.frequency.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sport detail is read when the row is tapped, not when the row is
                        // built.
                        SMSportDetail detail = taskObject.detail.getSportDetail();
                        replaceSport(sport, detail);
                    }
                });
                convertView.setTag(views);
            } else if (obj instanceof String) {
                String title = (String) obj;
                views = new ViewCache();
                convertView = inflater.inflate(R.layout.healthrecord_sport_entering_string_item, null);
                views.itemResult = (TextView) convertView.findViewById(R.id.hrs_sportitem_string_tv);
                views.itemResult.setText(title);
                convertView.setTag(views);
            }
            return convertView;
        }
    }

    /**
     * Takes the map at index 1 of itemMaps and appends every item of every list to itList; map
     * keys are not added. HashMap iteration order is not guaranteed, so row order follows the map.
     * Each call appends again, so one call per load avoids duplicate rows.
     */
    private List<Object> dataList() {
        if (itemMaps != null && itemMaps.size() > 0) {
            mapList = itemMaps.get(1);
        }
        for (Map.Entry<String, List<SMSportItemObject>> entry : mapList.entrySet()) {
            List<SMSportItemObject> objectList = entry.getValue();
            for (SMSportItemObject sportObject : objectList) {
                itList.add(sportObject);
            }
        }
        return itList;
    }

    /**
     * The list is hidden and the loading layout shown at once on the UI thread, before the worker
     * starts.
     */
    private void replaceSport(final SMSportItemObject sportItemObject, final SMSportDetail detail) {
        iListView.setVisibility(View.GONE);
        layoutLoanding.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The chosen item's level-1 and level-2 codes and names, MET value and effect
                // description overwrite those in the task's sport detail.
                detail.setCode_level_1(sportItemObject.getItemCode1());
                detail.setName_level_1(sportItemObject.getItemName1());
                detail.setCode_level_2(sportItemObject.getItemCode2());
                detail.setName_level_2(sportItemObject.getItemName2());
                detail.setMetValue(sportItemObject.getMetValue());
                detail.setEffect(sportItemObject.getEfficacyDescribe());
                // The intro is built only after the detail fields are set, so it reflects the new
                // sport.
                taskObject.intro = PHRTaskSuport.getSportIntro(detail);
                taskObject.replaceTask = true;
                // The flag is set before the save so that the stored task carries it.
                phrTaskService.saveOrModifyTask(taskObject);
                // Runs after saveOrModifyTask returns, so the broadcast follows the save.
                refreshCalendar();
            }
        }).start();
    }

    /**
     * Posts to mUIHandler so the views and activity are touched on the handler's thread, not on
     * the save worker.
     */
    private void refreshCalendar() {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the fragment is detached there is no activity to broadcast from or finish.
                if (getActivity() == null) {
                    return;
                }
                iListView.setVisibility(View.VISIBLE);
                layoutLoanding.setVisibility(View.GONE);
                Intent intent = new Intent();
                // Tells the task calendar to reload the date of the replaced task, then closes the
                // screen.
                intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                // REFRESHTYPE asks the calendar for a date-specific refresh, and SPECIFIEDDATE
                // carries that date.
                intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_SPECIFIEDDATE);
                intent.putExtra("SPECIFIEDDATE", taskDate);
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            }
        });
    }

    /**
     * UI线程使Handler
     * 处理代码布局与拼接转化
     */
    private Handler mUIHandler = new Handler() {
        // The handler is built without a Looper argument, so it uses the looper of the thread that
        // constructs the fragment.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case WHAT:
                    // A result arriving after the fragment is detached is dropped.
                    if (getActivity() == null) {
                        break;
                    }
                    itemMaps = (List<Map<String, List<SMSportItemObject>>>) msg.obj;
                    // Fills itList before init binds the adapter, so the first layout shows all
                    // rows.
                    dataList();
                    init();
                    iListView.setVisibility(View.VISIBLE);
                    layoutLoanding.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
