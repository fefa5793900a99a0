/*
 * Shows one prescription's tasks as a week grid, with one row per task time label and one column
 * per weekday from Monday to Sunday. onActivityCreated reads the prescription and its status from
 * the arguments and picks the starting week in initCurrentDays, which fills the shared days array.
 * getTasks then queries that week on a background thread and builds an ExecutionCurricuAdapter
 * that turns the results into caches keyed by row and weekday. Week changes from CurriculumView
 * and the refresh broadcast both re-run initCurrentDays and then getTasks, so days must hold the
 * week being shown before any query runs or any adapter is built. Row order comes from a label
 * comparator chosen by prescription type.
 */
package cyvofen.cdpm.patient.prescription.execution;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.execution.view.CurriculumView;
import cyvofen.cdpm.patient.prescription.execution.view.CurriculumView.CurriculumAdapter;
import cyvofen.cdpm.patient.taskcalendar.CalendarSelector;
import cyvofen.cdpm.patient.taskcalendar.TaskExpandableListItemType;
import cyvofen.cdpm.patient.taskcalendar.TaskListGenericItemView;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskType;

/**
 * As a CalendarSelector it reports the grid's opened day through getThatDay; it also hosts the
 * option views built for each grid cell.
 */
public class PrescrpitionExecutionFragment extends XKFragment implements CalendarSelector {

    @ViewInject(R.id.prescription_execution_curriculumView)
    private CurriculumView curriculumView;

    @ServiceInject
    private PHRPrescriptionService prescriptionService;

    @ServiceInject
    private PHRTaskService taskService;

    @Override
    protected int getLayoutResId() {
        return R.layout.prescription_implementation;
    }

    /**
     * Each background query replaces the whole map, and a failed query leaves it null, which
     * yields an adapter with no rows.
     */
    private Map<String, List<PHRTaskObject>> tasks = null; // 接收到的所有任务,key是任务的执行日期
    private PHRPrescriptionObject prescriptionObject; // 处方对象

    private ExecutionCurricuAdapter adapter;
    /**
     * Index 0 is Monday and index 6 is Sunday; both getTasks and addToCache rely on that order.
     */
    private String[] days = new String[7]; // 显示的一周中每一天的字符串

    private ProgressDialog progressDialog = null;

    private String status; // 处方的状态 //已经结束(） //即将开始(未进行) //正在进行

    private float density;
    /**
     * Padding in pixels applied to all four sides of each cell view in getControlView.
     */
    private int paddingPx;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        density = getResources().getDisplayMetrics().density;

        paddingPx  = (int) density*20;


        // The dialog cannot be cancelled, so it stays up until getTasks dismisses it.
        progressDialog = XKApplication.getInstance().getProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("载入中");

        // Both arguments are required; the prescription is dereferenced without a null check by
        // almost every method here.
        prescriptionObject = (PHRPrescriptionObject) getArguments().getSerializable("prescription");
        status = getArguments().getString("status");


        // Limits the grid to the prescription's start and end dates; refreshView later narrows the
        // end for inspection prescriptions.
        curriculumView.setValidDate(prescriptionObject.getStart(), prescriptionObject.getEnd());
        initCurrentDays(null);

        getTasks();
        
        // Any broadcast with this action reloads the shown week through refreshView; the
        // registration is undone in onDestroy, so the two calls must stay paired.
        IntentFilter intentFilter = new IntentFilter("cyvofen.cdpm.patient.tc.taskcalendar.refresh");//注册广播
        getActivity().registerReceiver(mRefreshReceiver, intentFilter);
    }


    // 当前日历日期
    @Override
    public String getThatDay() {
        // Formats the opened day as a date string; when no day is opened it logs and returns an
        // empty string.
        Date date = curriculumView.getOpenedDay();
        if (date == null) {
            Log.e("PrescrpitionExecutionFragment", "getThatDay error!!!!!!");
            return "";
        }
        String day = DateTimeHelper.minus.fd(date);
        return day;
    }

    
    @Override
    public void onDestroy() {
        adapter = null;
        // Must unregister the same receiver instance that onActivityCreated registered.
        getActivity().unregisterReceiver(mRefreshReceiver);
        super.onDestroy();
    }


    /**
     * 刷新视图
     */
    private void refreshView() {
        progressDialog.show();
        try {

            // For an inspection prescription the valid range is cut so that it ends at the day
            // currently opened in the grid.
            if (prescriptionObject.type == PHRPrescriptionType.INSPECTION) { // 如果是检验处方，结束日期变了
                curriculumView.setValidDate(prescriptionObject.getStart(), curriculumView.getOpenedDay());
                curriculumView.invalidate();
            }
            
            // Parses the shown Monday back into a Date so the same week is rebuilt instead of
            // jumping to the default week; if parsing fails, the reload is skipped.
            Date monday = DateTimeHelper.minus.fd(days[0]);
            initCurrentDays(monday); //刷新当前的日期
            getTasks(); // 刷新任务
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }



    /*
     * 初始化从当前周的周一到周日的日期
     */
    private void initCurrentDays(Date mondayDate) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setFirstDayOfWeek(Calendar.MONDAY);// 一周的开始为星期1
        calendar.setMinimalDaysInFirstWeek(6);// 第一周至少要有6几天

        // A given date is used as is and is not moved back to Monday, so callers must pass a
        // Monday. Without one, an ended prescription opens on its end date, an upcoming one on its
        // start date, and any other status on today; the chosen date is then moved back to its
        // Monday.
        if(mondayDate != null){
            calendar.setTime(mondayDate);
        }else{// 默认是当前周
            if ("已经结束".equals(status)) { // 日历自动定位到最后一次执行的那个周
                Date finishDate = getPrescriptionEndDate();
                if (finishDate != null) {
                    calendar.setTime(finishDate);
                    curriculumView.setDate(finishDate);
                }

            } else if ("即将开始".equals(status)) { // 默认定位到开始的哪一个周
                Date startDate = prescriptionObject.getStart();
                if (startDate != null) {
                    calendar.setTime(startDate);
                    curriculumView.setDate(startDate);
                }
            }
            backToMonday(calendar);// 回到星期1
        }

        // Fills days with seven consecutive dates; for example, a Monday on the 30th of a 31-day
        // month gives the 30th, the 31st, and then the 1st through the 5th of the next month.
        for (int i = 0; i < days.length; i++) {
            days[i] = DateTimeHelper.minus.fd(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1); // 下一天
        }
    }

    // 后退到周一
    private void backToMonday(Calendar calendar) {
        // Steps back one day at a time; from a Thursday this takes three steps, and a Monday is
        // left unchanged.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    /**
     * 获取处方的结束日期
     */
    private Date getPrescriptionEndDate() {
        // Prescriptions other than inspections simply return their stored end date.
        Date finishDate = prescriptionObject.getEnd();

        if (prescriptionObject.type == PHRPrescriptionType.INSPECTION) {
            List<PHRTaskObject> list = taskService.getTaskByPrescriptionId(prescriptionObject.prescriptionId);
            if (list == null || list.size() == 0) {
                return finishDate;
            }

            // Each pass overwrites finishDate, so the last task in list order wins; on the first
            // parse failure the value reached so far is returned.
            for (PHRTaskObject object : list) {
                try {
                    Date date = DateTimeHelper.minus.fdt(object.remindTime);
                    finishDate = DateTimeHelper.minus.fd(DateTimeHelper.minus.fdt(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return finishDate;
                }
            }
        }

        return finishDate;

    }


    /**
     * Every run ends in a dismiss of the dialog, either posted together with setAdapter or called
     * directly when the view is gone.
     */
    private void getTasks() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        new Thread() {
            public void run() {
                try {
                    // Each day string is tagged with its Calendar.DAY_OF_WEEK number, where Sunday
                    // is 1 and Monday is 2, so days[0] gets :2 and days[6] gets :1.
                    String[] _days = new String[] { days[0] + ":2", days[1] + ":3", days[2] + ":4", days[3] + ":5",
                            days[4] + ":6", days[5] + ":7", days[6] + ":1" };
                    // Runs off the main thread; the result replaces the tasks field, and any
                    // exception leaves the field null so the grid shows no rows.
                    tasks = taskService.getTaskByPrescriptionId(prescriptionObject.prescriptionId, _days);

                } catch (Exception e) {
                    Log.e("PrescrpitionExecutionFragment", "!!!!!!!!!!!!!!!!!getTaskByPrescriptionId eror");
                    e.printStackTrace();
                    tasks = null;
                }

                // The adapter reads days and the query result while it is built, here on the
                // background thread, before it is handed to the UI thread.
                adapter = new ExecutionCurricuAdapter(tasks);
                // The view can be gone by the time the background query ends; then the dialog is
                // dismissed all the same, and the adapter is stored but never set.
                if (getView() != null) {
                    // setAdapter and the dialog dismissal touch views, so they are posted to the
                    // view's UI thread.
                    getView().post(new Runnable() {
                        public void run() {
                            curriculumView.setAdapter(adapter);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                } else if (progressDialog != null) {
                    // Dialog.dismiss posts itself to the dialog's own thread, and the fragment
                    // may have left its activity by now.
                    progressDialog.dismiss();
                }
            }
        }.start();
    }

    //获取任务的显示标签
    private String getTaskLable(PHRTaskObject object) {
        // A task without a type is labelled as a TIME task.
        PHRTaskType phrTaskType = object.taskType;
        if (phrTaskType == null) {
            phrTaskType = PHRTaskType.TIME;
        }

        final String label = TaskListGenericItemView.getTaskPeriod(object, phrTaskType);

        return label;
    }

    //空腹还原成 早餐前
    private String revertlable(String lable) {
        // Moves a line-broken suffix onto the same line, so that X\n2小时 becomes X2小时, and maps 空腹
        // to 早餐前; null passes through unchanged. The comparator passes these forms to
        // createTaskPeriod.
        if (lable != null && lable.contains("\n2小时")) {
            lable = lable.replace("\n2小时", "") + "2小时";
        } else if (lable != null && "空腹".equals(lable)) {
            lable = "早餐前";
        }
        return lable;
    }


    /**
     * Built once per query result. It turns the date-keyed task map into sorted row headers and
     * two SparseArrays keyed by row index: one holds each cell's task, the other its display
     * status.
     */
    private class ExecutionCurricuAdapter implements CurriculumAdapter {

        /**
         * Field initializers run before this body, so these assignments replace them. tasks must
         * be set before getHeaders reads it, and rowHeaderList must be set before addToCache looks
         * rows up in it; both may end up null after a failed query.
         */
        private ExecutionCurricuAdapter(Map<String, List<PHRTaskObject>> tasks) {
            this.tasks = tasks;
            rowHeaderList = getHeaders();
            addToCache(tasks);
        }

        private List<String> rowHeaderList = new ArrayList<String>();
        private Map<String, List<PHRTaskObject>> tasks = new HashMap<String, List<PHRTaskObject>>();
        private SparseArray<Map<CurriculumWeek, CurriculumStatus>> tackStatusCache = new SparseArray<Map<CurriculumWeek, CurriculumStatus>>();
        private SparseArray<Map<CurriculumWeek, PHRTaskObject>> tackCache = new SparseArray<Map<CurriculumWeek, PHRTaskObject>>();

        // 把根据日期获取的任务缓存到另外一个key是行索引的sparseArrey
        private void addToCache(Map<String, List<PHRTaskObject>> tasks) {
            if (tasks == null) {
                return;
            }
            // Index i of days pairs with the i-th CurriculumWeek constant, and only dates in the
            // shown week are cached, even if the map holds other keys.
            for (int index = 0; index < days.length; index++) {
                String key = days[index];
                List<PHRTaskObject> taskObjects = tasks.get(key);
                if (taskObjects != null && !taskObjects.isEmpty()) { // 从周一到周日

                    CurriculumWeek weekday = CurriculumWeek.values()[index];

                    for (PHRTaskObject taskObject : taskObjects) { // 到了当前天
                        String lable = getTaskLable(taskObject);
                        // The headers were built from the same labels, so the row is the label's
                        // position in the sorted header list. Two tasks with the same label on the
                        // same day share one cell, and the later task overwrites the earlier one
                        // in both caches.
                        int line = rowHeaderList.indexOf(lable); // 得到当前显示的Line(Row)
                        addToTaskCache(weekday, taskObject, line); // taskcache
                        addToTaskStatusCache(weekday, taskObject, line); // status cache
                    }
                }
            }

        }

        private void addToTaskCache(CurriculumWeek weekday, PHRTaskObject taskObject, int line) {
            Map<CurriculumWeek, PHRTaskObject> taskMap = tackCache.get(line);
            if (taskMap == null) {
                taskMap = new HashMap<CurriculumWeek, PHRTaskObject>();
            }
            taskMap.put(weekday, taskObject);
            // The map is put back each time because a newly created map is not yet in the array.
            tackCache.put(line, taskMap);
        }

        private void addToTaskStatusCache(CurriculumWeek weekday, PHRTaskObject taskObject, int line) {
            Map<CurriculumWeek, CurriculumStatus> statusMap = tackStatusCache.get(line);
            if (statusMap == null) {
                statusMap = new HashMap<CurriculumWeek, CurriculumStatus>();
            }
            CurriculumStatus status = null;
            try {
                TaskExpandableListItemType itemType = TaskExpandableListItemType.valueOf(taskObject);
                // Uses the part of the item type name before the first underscore; for example, a
                // name like DONE_X yields DONE. DONE and NONATTAINMENT both show as completed,
                // while any other prefix or a ParseException stores null for the cell.
                String type = itemType.toString().split("_")[0];
                if ("DONE".equals(type)) {
                    status = CurriculumStatus.COMPLETED;
                } else if ("UNDO".equals(type)) {
                    status = CurriculumStatus.UNFINISHED;
                } else if ("TODO".equals(type)) {
                    status = CurriculumStatus.FUTURE;
                } else if ("WAIT".equals(type)) {
                    status = CurriculumStatus.UNTREATED;
                } else if ("NONATTAINMENT".equals(type)) {
                    status = CurriculumStatus.COMPLETED;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            statusMap.put(weekday, status);
            tackStatusCache.put(line, statusMap);
        }


        @Override
        public int getRowHeaderCount() {
            return rowHeaderList == null ? 0 : rowHeaderList.size();
        }

        @Override
        public String getRowHeader(int rowIndex) {
            if (rowHeaderList == null || rowHeaderList.isEmpty()) {
                return null;
            }
            return rowHeaderList.get(rowIndex);
        }

        @Override
        public void onWeekChanged(Date mondayDate) {
            // Called through CurriculumAdapter with the Monday of the new week. It reloads days
            // and starts a new query, and the adapter that query builds replaces this one.
            initCurrentDays(mondayDate);// 刷新当前的日期
            getTasks(); // 刷新任务
        }

        @Override
        public CurriculumStatus getTaskStatus(int rowIndex, CurriculumWeek weekday) {
            // Returns null when the row has no cached statuses, and also for a weekday with no
            // task in that row.
            Map<CurriculumWeek, CurriculumStatus> map = tackStatusCache.get(rowIndex);
            if (map == null || map.isEmpty()) {
                return null;
            }
            return tackStatusCache.get(rowIndex).get(weekday);
        }


        @Override
        public View getControlView(int rowIndex, CurriculumWeek weekday) {
            // Returns null for an empty cell, or when the task's item type cannot be determined.
            PHRTaskObject taskObject = getTaskBy_RowIndex_weekday(rowIndex, weekday);
            View convertView = null;
            if (taskObject != null) {
                try {// 得到具体任务的状态
                    TaskExpandableListItemType itemType = TaskExpandableListItemType.valueOf(taskObject);

                    // The item type supplies a helper that builds the cell's option view, with
                    // this fragment as the first argument.
                    TaskExpandableListItemType.OptionView optionView = itemType.createOptionViewHelper();
                    convertView = optionView.setupOptionView(PrescrpitionExecutionFragment.this, null, taskObject);
                    
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                
                if (convertView != null) {
                    convertView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                }

            }
            return convertView;
        }

        // 从缓存中获取任务对象
        private PHRTaskObject getTaskBy_RowIndex_weekday(int rowIndex, CurriculumWeek weekday) {
            Map<CurriculumWeek, PHRTaskObject> map = tackCache.get(rowIndex);
            if (map == null || map.isEmpty()) {
                return null;
            }
            return tackCache.get(rowIndex).get(weekday);
        }




        //根据当前页需要显示的对象，得到所有显示的标签
        private List<String> getHeaders(){
            // Labels are deduplicated through a HashSet and then sorted with comparator; when
            // there are no tasks the result is null, not an empty list.
            List<String> headers = null;
            if(tasks != null && tasks.values() != null && !tasks.values().isEmpty()){
                Set<String> header = new HashSet<String>();
                for(List<PHRTaskObject> objects : tasks.values()){
                    for(PHRTaskObject object : objects){
                        String lable = getTaskLable(object);
                        header.add(lable);
                    }
                }
                
                headers = new ArrayList<String>(header);
                // Collections.sort is stable, so labels the comparator treats as equal keep the
                // HashSet's iteration order, which is unspecified.
                Collections.sort(headers, comparator);
            }
            
            return headers;
            
        }


    }


    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered this way has onReceive run on the main thread, so refreshView
            // can show the dialog and update the grid directly.
            refreshView();
        }
    };

    //任务标签的排序
    private Comparator<String> comparator = new Comparator<String>(){
        
        // Orders row labels by prescription type. Sport and blood-pressure labels are parsed as
        // times, with the earlier time first. Medication and blood-sugar labels are normalized
        // with revertlable and ordered by PHRRemindPeriod declaration order. An unparseable label,
        // or any other prescription type, compares equal.
        public int compare(String lhs, String rhs){
            int result = 1;
            switch (prescriptionObject.type) {
            case SPORT: 
            case SPORT_PERFESSIONAL: 
            case BLOODPRESSURE:
                
                //按时间区分
                try{
                    Date lDate = DateTimeHelper.minus.st(lhs);
                    Date rDate = DateTimeHelper.minus.st(rhs);
                    if(lDate.after(rDate)){
                        result = 1;
                    }else if(lDate.before(rDate)){
                        result = -1;
                    }else {
                        result = 0;
                    }
                 }catch(ParseException e){
                         e.printStackTrace();
                         return 0;
                 }
                break;
            case MEDICATION:
            case BLOODSUGAR:
                //按早餐前区分
                
                lhs = revertlable(lhs);
                rhs = revertlable(rhs);
                
                PHRRemindPeriod lPeriod = PHRRemindPeriod.createTaskPeriod(lhs);
                PHRRemindPeriod rPeriod = PHRRemindPeriod.createTaskPeriod(rhs);
                // A label with no matching period ties with every other label instead of throwing.
                if(lPeriod == null || rPeriod == null){
                    return 0;
                }
                
                if(lPeriod.ordinal() > rPeriod.ordinal()){
                    result = 1;
                }else if(lPeriod.ordinal() < rPeriod.ordinal()){
                    result = -1;
                }else{
                    result = 0;
                }
                
                break;

            default:
                result = 0;
                break;
            }
            
            return result;
        }
    

    };

    
}
