/*
 * Keeps follow-up feed records in step between a local DAO and a remote thrift service, and builds
 * the feed list that callers page through. onUpdate pulls server changes for one relative since
 * that relative's stored sync time. onCommit pushes locally pending feeds, deletes the ones the
 * server accepted, and on a newer-data refusal pulls, overwrites local feeds and retries once,
 * guarded by commitRetrying. getFeeds pages the stored feeds, adds generated task summaries and
 * unread-consult entries, and sorts the merged list. Which tasks count is decided by a static
 * TaskStatus handler set from outside, and taskNumCache, filled by clickOnTaskFeed, decides
 * whether a task summary shows as read.
 */
package cyvofen.service.feed.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.chat.CMLastChatQueryObject;
import cyvofen.service.chat.CMSessionService;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.feed.AddFeedResult;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.service.feed.FMFeedService;
import cyvofen.service.feed.FeedQueryResult;
import cyvofen.service.feed.persistence.FMFeedDAO;
import cyvofen.service.feed.rpc.thrift.FMFeedThrift;
import cyvofen.service.feed.rpc.thrift.FeedCommitResult;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskType;

/**
 * 随访消息业务逻辑实现类
 */
public class FMFeedSupport extends XKRelativeSupport implements FMFeedService {

    /**
     * Shared by every instance. While it is null, taskCanDo returns false, so no task summaries
     * are ever generated.
     */
    private static TaskStatus STATUS_HANDLER = null;

    @DaoInject
    private FMFeedDAO feedDAO;

    @RpcInject
    private FMFeedThrift feedRPC = new FMFeedThrift();

    /**
     * True only around the recursive onCommit call, so a second newer-data refusal ends in the
     * error branch instead of recursing again.
     */
    private boolean commitRetrying;

    @ServiceInject
    private PHRTaskService phrTaskService;
    
    @ServiceInject
    private CMSessionService sessionService;

    /**
     * 已点击的任务消息的任务数，按时间缓存
     */
    private Map<String, Integer> taskNumCache = new HashMap<String, Integer>();

    @ServiceInject
    private PHRPrescriptionService prescriptionService;

    public FMFeedSupport() {
        XKBaseApplication.initService(this, XKRelativeSupport.class, null);
    }

    @Override
    protected JsonObject onUpdate(String relativePhrCode) {
        // The relative's own sync time is sent as the version, so the server returns only changes
        // after it.
        String version = feedDAO.getLastSyncTime(relativePhrCode);
        XKUpdateResult<FMFeedObject> result = feedRPC.updateFeedInfo(version, relativePhrCode);
        // An empty JsonObject is returned only when records were stored. Failure, or an empty
        // record list, yields null.
        if (result != null && result.isSucceed() && !result.getRecordList().isEmpty()) {
            List<FMFeedObject> list = result.getRecordList();
            feedDAO.insertOrUpdateFeeds(relativePhrCode, list);
            // Written after the insert, so the next pull starts from the server's update time.
            feedDAO.setLastSyncTime(relativePhrCode, result.getUpdateTime());
            return new JsonObject();
        }
        return null;
    }

    @Override
    protected JsonObject onCommit() {
        // These are the rows that addFeed inserted with a pending sync operation.
        List<FMFeedObject> list = feedDAO.selectFeedsWithSyncOperation();
        if (list == null || list.isEmpty())
            return null;
        // Uses the sync time with no relative, unlike onUpdate, which uses the per-relative time.
        FeedCommitResult result = feedRPC.commitFeedInfo(feedDAO.getLastSyncTime(), list);
        if (result == null) {
            Log.e("FMFeedSupport", "onCommit unknown error ");
            return null;
        }
        if (result.isSucceed()) {
            /**
             * 清空
             */
            for (FMFeedObject mro : list) {
                String id = mro.getEntityId();
                // Ids that the server reports as failed keep their pending mark, so they are sent
                // again on the next commit.
                if (result.getErrorIdSet() != null && result.getErrorIdSet().contains(id))
                    continue;
                feedDAO.deleteFeedSynchorized(id);
            }

            /**
             * 重置成功提交时间
             */
            if (result.getCommitTime() != null) {
                feedDAO.setLastSyncTime(result.getCommitTime());
            }
            return new JsonObject();

        }
        // The server refused because newer data exists; local feeds are overwritten with the
        // server copy and the version advanced before the commit is retried once.
        if (result.newDataException && !commitRetrying) {
            /**
             * 重新从服务器拉取数据
             */
            XKUpdateResult<FMFeedObject> updateResult = feedRPC.updateFeedInfo(feedDAO.getLastSyncTime(), null);
            // The pull passes a null relative code, and the overwrite below also stores the
            // records under null.
            if (updateResult == null) {
                Log.e("FMFeedSupport", "onCommit unknown error ");
                return null;
            }
            if (updateResult.isSucceed()) {
                /**
                 * 覆盖
                 */
                List<FMFeedObject> newUpdates = updateResult.getRecordList();
                feedDAO.insertOrUpdateFeeds(null, newUpdates);
                /**
                 * 重置服务器版本号
                 * 
                 */
                feedDAO.setLastSyncTime(updateResult.getUpdateTime());
                /**
                 * 重新尝试提交上次修改的数据
                 */
                commitRetrying = true;
                // The finally block clears the flag even if the retry throws, so later commits can
                // again retry once.
                try {
                    return onCommit();
                } finally {
                    commitRetrying = false;
                }
            } else {
                // Logs the message of the original commit result, not the message of the failed
                // pull.
                Log.e("FMFeedSupport", "onCommit error " + result.getMessage());
                return null;
            }
        } else {
            Log.e("FMFeedSupport", "onCommit error " + result.getMessage());
            return null;
        }
    }

    @Override
    public synchronized FeedQueryResult getFeeds(String phrCode, int startIndex, int dataNumEveryTime, String lastDate) {
        List<FMFeedObject> extraFeedObjects = new ArrayList<FMFeedObject>();
        //最新的一次,需要添加所有任务
        if (TextUtils.isEmpty(lastDate)) {
            // An empty lastDate marks the first page. Today becomes the start date, and only this
            // page gets today's task summary and the consult entries.
            lastDate = DateTimeHelper.minus.fd();
            addTaskFeedByDate(extraFeedObjects, lastDate);
            // 根据咨询的未读消息生成
            addConsultFeed(extraFeedObjects);
        }

        // 为起止日期之间的每一天添加任务消息
        FeedQueryResult result = feedDAO.getFeeds(phrCode, startIndex, dataNumEveryTime);
        // A null page discards any task and consult feeds already generated.
        if (result == null)
            return null;
        String startDateString = lastDate;
        String endDateString = result.getEndDateString();
        // When the start and end are the same day, no extra days need generating.
        if (TextUtils.equals(startDateString, endDateString)) {
            putAutoCreateFeeds(extraFeedObjects, result);
            return result;
        }

        // Example: with the start on day D and the end on day D-3, the loop generates D-1, D-2 and
        // D-3, then stops once the cursor equals the end. The start day itself is not generated
        // here.
        Calendar start = string2Calendar(startDateString);
        Calendar end = string2Calendar(endDateString);

        Calendar curror = Calendar.getInstance();
        curror.setTimeInMillis(start.getTimeInMillis());

        // This is the current time minus seven days, with the time of day kept. A cursor at
        // midnight seven days back is already before it, so that day is normally skipped.
        Calendar calendarweekAgo = Calendar.getInstance(Locale.getDefault());
        calendarweekAgo.add(Calendar.DATE, -7);

        while (curror.getTimeInMillis() > end.getTimeInMillis()) {
            curror.add(Calendar.DATE, -1);
            // 最多一周的数据
            if (curror.before(calendarweekAgo)) {
                putAutoCreateFeeds(extraFeedObjects, result);
                return result;
            }
            String dateString = calendar2String(curror);
            addTaskFeedByDate(extraFeedObjects, dateString);
        }

        putAutoCreateFeeds(extraFeedObjects, result);
        return result;
    }

    private void putAutoCreateFeeds(List<FMFeedObject> extraFeedObjects, FeedQueryResult result) {
        // Changes the page's own list in place. Sorting relies on FMFeedObject's natural ordering.
        result.getFeeds().addAll(extraFeedObjects);
        Collections.sort(result.getFeeds());
    }

    private void addConsultFeed(List<FMFeedObject> extraFeedObjects) {
        // Only the first 500 consult sessions are checked for unread messages.
        List<CMLastChatQueryObject> datas = sessionService.getConsultLastChatList(0, 500);
        for (CMLastChatQueryObject object : datas) {
            int unReadNumber = object.getUnreadNumber();
            if (unReadNumber != 0) {
                FMFeedObject fMFeedObject = new FMFeedObject();
                fMFeedObject.setType("CONSULT");
                String optTime = object.getOptTime();
                fMFeedObject.setCreateTime(optTime);
                fMFeedObject.setChatQueryObject(object);
                // Consult entries are rebuilt on every first-page load, so they are never marked
                // read.
                fMFeedObject.setRead(false);
                String consultantName = object.getPersonName();
                fMFeedObject.setContent(consultantName + "医生给您发了" + unReadNumber + "条消息");
                extraFeedObjects.add(fMFeedObject);
            }
        }
    }

    public static void setSTATUS_HANDLER(TaskStatus sTATUS_HANDLER) {
        STATUS_HANDLER = sTATUS_HANDLER;
    }

    @Override
    public void clickOnTaskFeed(String dateString, int taskNum) {
        // The key is matched against a task summary's createTime, the latest reminder time, rather
        // than a bare date. A click therefore marks a summary read only if the caller passes that
        // value.
        taskNumCache.put(dateString, taskNum);
    }

    private void addTaskFeedByDate(List<FMFeedObject> fMFeedObjects, String dateString) {
        List<PHRTaskObject> taskObjects = phrTaskService.getTaskByDate(dateString);
        if (taskObjects == null || taskObjects.isEmpty())
            return;
        int taskNum = 0;
        PHRTaskObject task = null;
        String maxTime = null;
        // Counts the eligible tasks, keeps the last eligible one for the single-task text, and
        // tracks the latest reminder time.
        for (PHRTaskObject taskObject : taskObjects) {
            if (taskCanDo(taskObject)) {
                taskNum++;
                task = taskObject;
                maxTime = maxTime(maxTime, taskObject.remindTime);
            }
        }
        if (taskNum != 0) {
            boolean today = TextUtils.equals(dateString, DateTimeHelper.minus.fd());
            FMFeedObject feedObject = new FMFeedObject();
            // Every task summary carries this same fixed id.
            feedObject.setId("10001");
            feedObject.setType("TASK");
            // When no reminder time exists, today's summary uses the current date-time, and a past
            // day's summary uses that day's evening time.
            if (TextUtils.isEmpty(maxTime)) {
                if (today) {
                    maxTime = DateTimeHelper.minus.fdt();
                } else {
                    maxTime = dateString + " 20:30:00";
                }
            }
            feedObject.setCreateTime(maxTime);
            Integer cacheTaskNumber = taskNumCache.get(maxTime);
            // Example: a click recorded 3 tasks for this createTime. If 3 tasks are still
            // eligible, the summary shows as read. If a fourth appears, it turns unread.
            boolean isRead = cacheTaskNumber != null && cacheTaskNumber == taskNum;
            if (isRead) {
                feedObject.setRead(true);
            } else {
                feedObject.setRead(false);
            }
            feedObject.taskNum = taskNum;
            // Only a single task gets type-specific text. Several tasks get a count.
            if (taskNum == 1) {
                feedObject.setTaskObject(task);
                String doit = doWhat(task);
                feedObject.setContent("掌上云医院提醒您，" + (doit) + "。");
            } else {
                feedObject.setContent("您有" + taskNum + "个任务需要处理");
            }
            fMFeedObjects.add(feedObject);
        }
    }

    private boolean taskCanDo(PHRTaskObject taskObject) {
        // Without a handler, every task is treated as not needing action.
        return STATUS_HANDLER == null ? false : STATUS_HANDLER.taskCanDo(taskObject);
    }

    private String maxTime(String maxNow, String remindTime) {
        // Returns the later of two date-time strings. An empty side yields the other, and an
        // unparsable value keeps maxNow.
        if (TextUtils.isEmpty(maxNow))
            return remindTime;
        if (TextUtils.isEmpty(remindTime)) {
            return maxNow;
        }
        try {
            Date maxDateNow = DateTimeHelper.minus.fdt(maxNow);
            Date taskRemindTime = DateTimeHelper.minus.fdt(remindTime);
            if (taskRemindTime.after(maxDateNow)) {
                return remindTime;
            } else {
                return maxNow;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return maxNow;
    }

    /**
     * 根据任务类型返回提醒文字
     */
    private String doWhat(PHRTaskObject task) {
        String doit = null;
        switch (task.getType()) {
            case BLOODPRESSURE:
                // Weekly tasks ask for a measurement plan rather than a measurement.
                doit = task.taskType == PHRTaskType.WEEK ? "请制定血压测量计划" : "请测量血压";
                break;
            case BLOODSUGAR:
                doit = task.taskType == PHRTaskType.WEEK ? "请制定血糖测量计划" : "请测量血糖";
                break;
            case DIET:
                doit = "请回答饮食问题";
                break;
            case MEDICATION:
                doit = "请用药";
                break;
            case SPORT:
                doit = "请运动";
                break;
            case SPORT_PERFESSIONAL:
                doit = "请运动";
                break;
            case INSPECTION:
                doit = "请录入辅助检查结果";
                break;
            default:
                break;
        }
        // Types with no case above get the generic text.
        if (doit == null) {
            doit = "有任务需要处理";
        }
        return doit;
    }

    private String calendar2String(Calendar calendar) {
        return DateTimeHelper.minus.fd(calendar.getTime());
    }

    private Calendar string2Calendar(String dateString) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        Date startDate = null;
        try {
            startDate = DateTimeHelper.minus.fd(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(startDate);
        return calendar;
    }

    @Override
    public AddFeedResult addFeed(List<FMFeedObject> list) {
        // Rows are stored with a pending sync mark and pushed by an async commit. The result is
        // always null.
        feedDAO.insertFeedWithSyncOperation(list);
        asyncCommit();
        return null;
    }

    @Override
    public void readFeeds(String relativePhrCode, HashSet<Integer> feedInfoIds) {
        if (feedInfoIds == null || feedInfoIds.isEmpty()) {
            return;
        }
        for (Integer i : feedInfoIds) {
            // Each id is marked read locally as a string, then one RPC call reports the whole set.
            feedDAO.readFeed(relativePhrCode, String.valueOf(i));
        }
        feedRPC.readFeeds(feedInfoIds);
    }

    @Override
    public int countFeedNotRead(String relativePhrCode) {
        return feedDAO.countFeedNotRead(relativePhrCode);
    }

    @Override
    public FeedQueryResult getServiceFeeds(String phrCode, int startIndex, int dataNumEveryTime, String lastDate) {
        // lastDate is ignored here. Only stored feeds are returned, with no generated task or
        // consult entries.
        return feedDAO.getFeeds(phrCode, startIndex, dataNumEveryTime);
    }

    @Override
    public FMFeedObject getLatestFeed() {
        return feedDAO.getLatestFeed();
    }

}
