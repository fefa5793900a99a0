/*
 * Lists strength sport items that can replace a sport in a scheduled task and saves the selection
 * back into the task. onActivityCreated takes the item and task from the arguments, builds a
 * group-and-repetition label, and loads item lists on a worker thread. mUIHandler receives the
 * lists, flattens the third map into itList, binds Page2Adapter and hides the loading layout. A
 * row tap writes the chosen item into the task's sport detail and saves it off the UI thread.
 * refreshCalendar then posts a date refresh to the task calendar and closes the activity.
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
import cyvofen.service.sport.SMSportSpecialtyStrength;
import cyvofen.service.sport.support.SMSportItemSupport;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.support.PHRTaskSuport;

/**
 * 替换运动力量
 */

@SuppressLint("HandlerLeak")
public class HRSportReplaceFragmentStrength extends XKFragment {

    /**
     * The same list instance is shared with Page2Adapter; dataList appends sport items to it.
     */
    private List<Object> itList;
    private Page2Adapter page2Adapter;
    /**
     * Starts empty so dataList has a map to iterate even when no result arrives.
     */
    private Map<String, List<SMSportItemObject>> mapList;
    /**
     * Lists returned by getSportItemList; dataList reads the map at index 2.
     */
    private List<Map<String, List<SMSportItemObject>>> itemMaps;

    private static final int WHAT = 0;

    @ServiceInject
    private PHRTaskService phrTaskService;
    /**
     * Task changed in replaceSport; it comes from the fragment arguments.
     */
    private PHRTaskObject taskObject;

    /**
     * Shown on every item row; for 4 groups of 12 it reads "4组,每组12次".
     */
    private String times;
    /**
     * Text of remindTime before its first space, sent as the date to refresh.
     */
    private String taskDate;

    /**
     * Null until init runs from the handler.
     */
    private ListView iListView;
    private LinearLayout layoutLoanding;
    /**
     * Its type and level-1 code select which lists are loaded.
     */
    private SMSportItemObject sportItemObject;//需要替换的运动

    @Override
    protected int getLayoutResId() {
        return R.layout.healthrecord_sport_entering_page_listview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sportItemObject = (SMSportItemObject) bundle.getSerializable("SMSportItemObject");
            taskObject = (PHRTaskObject) bundle.getSerializable("PHRTaskObject");
            // Both objects are required; otherwise nothing is loaded and no list is shown.
            if(sportItemObject!=null && taskObject != null){
                taskDate = taskObject.remindTime.split(" ")[0];
                SMSportSpecialtyStrength specialtyStrength = taskObject.detail.getSportDetail().getDetail().getSpecialtystrength();
                times = specialtyStrength.getGourp() +"组,每组"+specialtyStrength.getTime()+"次";
                // Needed by both the handler and replaceSport, so it is found before the worker
                // starts.
                layoutLoanding = (LinearLayout) findViewById(R.id.layoutLoanding);
                itemMaps = new ArrayList<>();
                mapList = new HashMap<>();
                itList = new LinkedList<>();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = mUIHandler.obtainMessage(WHAT);
                        SMSportItemSupport smSportItemSupport = new SMSportItemSupport();//调用service
                        // Filters by the item's type and its level-1 code, where the flexibility
                        // screen passes null.
                        itemMaps = smSportItemSupport.getSportItemList(sportItemObject.getType(), sportItemObject.getItemCode1(), sportItemObject);
                        // The lists travel in the message so the UI work stays in handleMessage.
                        msg.obj = itemMaps;
                        msg.sendToTarget();
                    }
                }).start();
            }
        }
    }

    /**
     * Run only after dataList, because the adapter is bound once and not notified of later
     * changes.
     */
    private void init() {
        iListView = (ListView) findViewById(R.id.healthrecord_sport_page2_listview);
        page2Adapter = new Page2Adapter(getActivity(),itList);
        iListView.setAdapter(page2Adapter);
    }

    /**
     * Keeps the row's text views and line view; it is stored as the row's tag.
     */
    class ViewCache{
        TextView frequency;
        TextView itemResult;
        View view;
    }

    /**
     * 本地ListView布局填充数据的Adapter
     */
    private class Page2Adapter extends BaseAdapter {
        private LayoutInflater inflater;                 //布局生成器
        private List<Object> iList = new LinkedList<>(); //需要显示在listView 中的数据源
        private Context cxt;         //上下文

        /**
         * @param context 上下文
         * @param dList  需要显示在listView 中数据源
         */
        public Page2Adapter(Context context,List<Object> dList) {
            this.cxt=context;
            inflater=(LayoutInflater)cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.iList=dList;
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
                // Hides the line view in each sport row.
                views.view.setVisibility(View.GONE);
                // Shows the frequency label, or hides the view when the label is empty or null.
                if(times != null && !times.isEmpty()){
                    views.frequency.setText(times);
                }else{
                    views.frequency.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current sport detail is fetched on tap and passed with the row's
                        // item.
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
     * Reads the map at index 2 of itemMaps and adds each sport item in entry order; HashMap does
     * not guarantee that order. The keys are not shown as rows, and a second call would append the
     * same items again.
     */
    private List<Object> dataList(){
        if (itemMaps != null && itemMaps.size() > 0) {
            mapList = itemMaps.get(2);
        }
        //拼接成数组
        for(Map.Entry<String,List<SMSportItemObject>> entry : mapList.entrySet()) {
            List<SMSportItemObject> objectList = entry.getValue();
            for(SMSportItemObject sportObject : objectList){
                itList.add(sportObject);
            }
        }
        return itList;
    }

    /**
     * Swaps the list for the loading layout on the UI thread, then saves on a worker thread.
     */
    private void replaceSport(final SMSportItemObject sportItemObject,final SMSportDetail detail){
        iListView.setVisibility(View.GONE);
        layoutLoanding.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                detail.setCode_level_1(sportItemObject.getItemCode1());
                detail.setName_level_1(sportItemObject.getItemName1());
                detail.setCode_level_2(sportItemObject.getItemCode2());
                detail.setName_level_2(sportItemObject.getItemName2());
                detail.setMetValue(sportItemObject.getMetValue());
                detail.setEffect(sportItemObject.getEfficacyDescribe());
                // Computed after the fields above are set, so the intro matches the replacement
                // sport.
                taskObject.intro = PHRTaskSuport.getSportIntro(detail);
                taskObject.replaceTask = true;
                // The save finishes before refreshCalendar posts the broadcast.
                phrTaskService.saveOrModifyTask(taskObject);
                refreshCalendar();
            }
        }).start();
    }

    /**
     * Hands UI work back to mUIHandler's thread; the broadcast makes the calendar reload taskDate
     * before this screen closes.
     */
    private void refreshCalendar(){
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the broadcast and finish when the fragment has no activity.
                if (getActivity() == null) {
                    return;
                }
                iListView.setVisibility(View.VISIBLE);
                layoutLoanding.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                intent.putExtra("REFRESHTYPE",TaskCalendarFragment.REFRESH_SPECIFIEDDATE);
                intent.putExtra("SPECIFIEDDATE", taskDate);
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            }
        });
    }

    /**
     * UI线程使Handler
     *
     * 处理代码布局与拼接转化
     */
    private Handler mUIHandler = new Handler() {
        // Runs on the looper of the thread that created the fragment, since the Handler gets no
        // Looper argument.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case WHAT:
                    // If the fragment has left its activity, the loaded lists are discarded.
                    if (getActivity() == null) {
                        break;
                    }
                    itemMaps =(List<Map<String, List<SMSportItemObject>>>)msg.obj;
                    // dataList must fill itList before init, since the adapter reads the list only
                    // as the view asks for rows.
                    dataList();
                    init();
                    iListView.setVisibility(View.VISIBLE);
                    layoutLoanding.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
