/*
 * Implements the schedule service on top of an injected DAO and RPC client. Most queries and
 * deletes pass straight through to the DAO. onCommit uploads the pending local schedules. On
 * success it clears the accepted sync operations and flags the tasks of ids the server modified.
 * On a rejected commit it calls updateSchedule, which replaces local schedules with the server's
 * per prescription, and then retries once under retryingCommit. The week helpers count Monday as 1
 * and Sunday as 7, and compute this week's Monday and Sunday from the device clock.
 */
package cyvofen.service.schedule.support;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKCommitResult;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.service.schedule.persistence.PHRScheduleDAO;
import cyvofen.service.schedule.rpc.PHRScheduleRPC;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.persistence.sqlite.PHRTaskSqlite;

/**
 * 时间表服务实现
 * 
 */
public class PHRScheduleSupport extends XKRelativeSupport implements PHRScheduleService {
    /** RPC注入 */
    @RpcInject
    private PHRScheduleRPC scheduleRPC;
    
    /** DAO注入 */
    @DaoInject
    private PHRScheduleDAO scheduleDAO;
    
    /**
     * Task table access, used only in onCommit to mark tasks whose schedule ids the server reports
     * as modified.
     */
    @DaoInject
    private PHRTaskSqlite  taskDAO;

    /** 提交失败后是否正在重试 */
    private boolean retryingCommit;
    
    @Override
    public PHRScheduleObject getScheduleByScheduleId(String scheduleId) {
    	return scheduleDAO.getScheduleByScheduleId(scheduleId);
    }

    @Override
    public List<PHRScheduleObject> getScheduleByPrescriptionId(String prescriptionId) {
    	return scheduleDAO.getScheduleByPrescriptionId(prescriptionId);
    }

    @Override
    protected JsonObject onUpdate(String userId) {
        // This reads the per-user sync time, while onCommit and updateSchedule use the no-argument
        // getLastSyncTime.
        String lastSyncTime = scheduleDAO.getLastSyncTime(userId);
        /** 调用rpc接口 updatePreSchedule */
        XKUpdateResult<PHRScheduleObject> updateResult = scheduleRPC.updatePreSchedule(lastSyncTime, userId);
        if (updateResult != null && updateResult.isSucceed()) {

        }
        return null;
    }

    @Override
    protected JsonObject onCommit() {
        /** 得到需要同步的时间表 */
        List<PHRScheduleObject> scheduleList = scheduleDAO.getSyncObjects();
        // With nothing pending, no RPC is made and the sync time stays unchanged.
        if (scheduleList == null || scheduleList.isEmpty()) {
            return null;
        }
        XKCommitResult commitResult = scheduleRPC.commitPreSchedule(scheduleDAO.getLastSyncTime(), scheduleList);
        // A null result changes nothing locally, so every pending operation stays queued for the
        // next commit.
        if (commitResult != null) {
            // A set is used so duplicate schedule ids collapse to one delete.
            Set<String> idSet = new HashSet<String>();
            for (PHRScheduleObject preSchedul : scheduleList) {
                idSet.add(preSchedul.scheduleId);
            }
            if (commitResult.isSucceed()) {
                // The sync time is advanced before clearing operations. Error ids are removed from
                // the set so their operations stay queued; for example, if A, B and C are
                // committed and B is an error, only A and C are deleted.
                scheduleDAO.setLastSyncTime(commitResult.getCommitTime());
                if (commitResult.getErrorIdSet() != null) {
                    idSet.removeAll(commitResult.getErrorIdSet());
                }
                scheduleDAO.deleteOperations(idSet.toArray(new String[0]));
                if (commitResult.getModifiedIdMap() != null) {
                    // Only the keys of the modified-id map are read; each one marks its schedule's
                    // tasks for update.
                    for (String back : commitResult.getModifiedIdMap().keySet()) {
                        taskDAO.setUpdateForSchedule(back);
                    }
                }
            } else {
                // On a failed commit, pull server schedules and retry once; a failed retry does not
                // retry again.
                if (!retryingCommit && updateSchedule()) {
                    // The flag is set before the recursive call, so a second failure inside it
                    // skips this branch. The finally block clears the flag even if the retry
                    // throws, so a later onCommit can retry again.
                    retryingCommit = true;
                    try {
                        onCommit();
                    } finally {
                        retryingCommit = false;
                    }
                }
            }

        }
        return null;

    }
    
    /**
     * Pulls server schedules changed since the last sync time and returns true only when the RPC
     * succeeded, which gates the retry in onCommit.
     */
    private boolean updateSchedule(){
        XKUpdateResult<PHRScheduleObject> updateResult = scheduleRPC.updatePreSchedule(
                scheduleDAO.getLastSyncTime(),
                "");

        if ((updateResult != null) && updateResult.isSucceed()) {
            // Prescription ids are collected first so that each prescription's local schedules are
            // deleted once. The received records then stand as that prescription's full set.
            Set<String> prescriptionIds = new HashSet<String>();
            if (updateResult.getRecordList() != null) {
                for (PHRScheduleObject schedule : updateResult
                        .getRecordList()) {
                    prescriptionIds.add(schedule.prescriptionId);
                }
            }
            if (prescriptionIds.size() > 0) {
                for (String id : prescriptionIds) {
                    scheduleDAO.deleteScheduleWithPrescriptionId(id);
                }
            }
            // The sync time advances on any success, even when no records came back.
            scheduleDAO.setLastSyncTime(updateResult.getUpdateTime());
            List<PHRScheduleObject> scheduleList = updateResult.getRecordList();
            if ((scheduleList != null) && (!scheduleList.isEmpty())) {
                // 有数据时保存
                scheduleDAO.saveSchedules(scheduleList);
            }

            // A null scheduleList is logged as zero records.
            Log.e("PHRPrescriptionSupport", DateTimeHelper.minus.fdt() + " 记录操作时间 时间表更新:"
                    + updateResult.getUpdateTime() + " 获取服务器时间表完毕"
                    + (scheduleList == null ? 0 : scheduleList.size()) + "条");
            return true;
        } else if ((updateResult != null) && updateResult.getMessage() != null) {
            Log.e("updatePreSchedule", "同步时间表失败" + updateResult.getMessage());
            return false;
        } else {
            Log.e("updatePreSchedule", "同步时间表失败 未知原因");
            return false;
        }
    }

    @Override
    public void setSchedule(PHRScheduleObject schedule) {
        scheduleDAO.setSchedule(schedule);
    }

    @Override
    public int getByDateBetweenPrescriptionIdNum(String startTime, String endTime, String prescriptionId) {
        return scheduleDAO.getByDateBetweenPrescriptionIdNum(startTime, endTime, prescriptionId);
    }

    /**
     * 判断任务是否在
     * 
     * @param phrTaskObject 任务表对象
     * @param bloodSugarPeriod 提醒的时间段
     * @param week
     * @return
     */
    public boolean isHaveTask(PHRTaskObject phrTaskObject, BGMBloodSugarPeriod bloodSugarPeriod, XKWeek week) {
        // Scans all schedules of the task's prescription and returns true at the first one whose
        // period equals the converted blood-sugar period and whose weekday equals week. Entries
        // with a null period or weekday never match.
        List<PHRScheduleObject> scheduleList = getScheduleByPrescriptionId(phrTaskObject.prescriptionId);
        for (int i = 0; i < scheduleList.size(); i++) {
            PHRRemindPeriod remindPeriod = scheduleList.get(i).remindPeriod;
            // 比较时间段
            if ((remindPeriod != null) && remindPeriod.equals(PHRRemindPeriod.valueOf(bloodSugarPeriod))) {
                // 比较星期
                XKWeek xkWeek = scheduleList.get(i).weekDay;
                if ((xkWeek != null) && xkWeek.equals(week)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getByWeekBetweenPrescriptionIdNum(String prescriptionId) {
        // 返回一个当前星期一的日期
        GregorianCalendar d = new GregorianCalendar();
        // 当前星期一的时间 d-(getMondayPlus()-1)
        d.add(Calendar.DATE, -(this.getMondayPlus() - 1));
        Date mondayDate = d.getTime();
        String mondaystr = DateTimeHelper.minus.fd(mondayDate);
        // 返回一个当前周日的日期
        String sundaystr = this.getCurrentWeekday();
        // Both ends are formatted with DateTimeHelper.minus.fd, and the range check itself is left
        // to the DAO.
        int processedNum = this
                .getByDateBetweenPrescriptionIdNum(mondaystr, sundaystr, prescriptionId);
        return processedNum;
    }

    /**
     * 返回一个当前周日的日期
     * 
     * @return
     */
    public String getCurrentWeekday() {
        int mondayPlus = this.getMondayPlus();
        GregorianCalendar currentDate = new GregorianCalendar();
        // This adds 7 minus the weekday number: on Monday (1) that is 6 days ahead, and on Sunday
        // (7) it is 0, giving today.
        currentDate.add(GregorianCalendar.DATE, 7 - mondayPlus);
        Date sunday = currentDate.getTime();
        return DateTimeHelper.minus.fd(sunday);
    }

    /**
     * 返回当前日期是星期几。
     * 
     * @return 星期几，星期一为1，星期日为7
     */
    public int getMondayPlus() {
        // Calendar numbers Sunday as 1 through Saturday as 7, so after subtracting 1 Sunday
        // becomes 0 and is remapped to 7, while Monday becomes 1.
        Calendar cd = Calendar.getInstance();
        // 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1;// 因为按中国礼拜一作为第一天所以这里减1
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        return dayOfWeek;
    }

    /**
     * 根据日期获取从该日期起连续若干天的String
     * 
     * @param date 传入的日期
     * @param days 天数
     * @return 连续日期的String
     */
    @SuppressLint("SimpleDateFormat")
    public List<String> getContinuousDate(String date, int days) {
        // Returns days entries as yyyy-MM-dd, starting with the input date itself; for input D and
        // days 3 the list is D, D+1, D+2. Calendar carries month and year rollover, and days of 0
        // or less gives an empty list.
        List<String> lDate = new ArrayList<String>();
        for (int x = 0; x < days; ++x) {
            // parse
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date myDate = null;
            try {
                // The start date is parsed again on each pass and offset by x, rather than
                // stepping from the previous result.
                myDate = df.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // add x days
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(myDate);
            calendar.add(Calendar.DATE, x);
            myDate = calendar.getTime();
            String newDate = df.format(myDate);
            lDate.add(newDate);
        }
        return lDate;
    }
    
    @Override
    public void deleteSchedule(List<PHRScheduleObject> scheduleList) {
        // Deletes one schedule at a time by id; entries without a scheduleId are skipped.
        for(PHRScheduleObject schedule:scheduleList){
            if(schedule.scheduleId!=null){
                scheduleDAO.deleteSchedule(schedule.scheduleId);
            }
            
        }		
	}

	@Override
    public List<PHRScheduleObject> getPHRScheduleObjectForWeek(String[] dateArray) {
        return scheduleDAO.getPHRScheduleObjectForWeek(dateArray);

    }

    @Override
    public List<PHRScheduleObject> getPHRScheduleObjectForWeek(String[] dateArray, PHRPrescriptionType dataType) {
        return scheduleDAO.getPHRScheduleObjectForWeek(dateArray, dataType);
    }

    @Override
    public int getBeginToNowWeekNum(String nowDate) {
        return scheduleDAO.getBeginToNowWeekNum(nowDate);
    }

    @Override
    public int getBeginToNowWeekNumForType(String nowDate, PHRPrescriptionType prescriptionType) {
        return scheduleDAO.getBeginToNowWeekNumForType(nowDate, prescriptionType);
    }

    @Override
    public List<PHRScheduleObject> getPHRScheduleObjectForWeek(String[] dateArray, String prescriptionId) {
        // The String overload maps to the DAO's ByPrescriptionId method, since the DAO's own
        // overload of that name takes a prescription type.
        return scheduleDAO.getPHRScheduleObjectForWeekByPrescriptionId(dateArray, prescriptionId);
    }

    @Override
    public List<PHRScheduleObject> getSchedulesByNearly7DaysOfAllType(Date dateYesterday) {
        return scheduleDAO.getSchedulesByNearly7DaysOfAllType(dateYesterday);
    }
	
    @Override
    public void deleteScheduleByPrescriptionId(String prescriptionId) {
        // This is the same DAO call updateSchedule makes before saving a prescription's server
        // records.
        scheduleDAO.deleteScheduleWithPrescriptionId(prescriptionId);
    }
}
