/*
 * Static helpers that decide whether a weekly blood-sugar or blood-pressure task is finished. Each
 * week's records are first fetched from a service and grouped by date string into a map; that map,
 * together with the task's detail, is then passed to a status method. The status methods count the
 * days on which every required period or time was measured, and for continuous tasks they check
 * that those days are consecutive with isContinuousDate and dateDiff. There are also helpers for a
 * task's target count, the week number of a date, and copying a sport video URL.
 */
package cyvofen.cdpm.patient.taskcalendar.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cyvofen.cdpm.sport.bean.SportVideoObject;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodSugarType;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.bloodpressure.BGPBloodPressureType;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.sport.SMSportDetail;
import cyvofen.service.sport.SMSportVideoObject;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskStatus;

public class TaskCalendarUtil {

    /**
     * Returns null when there is no detail or no video list; with an empty list, or a first URL
     * that is null, it returns an object with no URL set. Only the first video is used.
     */
    public static SportVideoObject sportVideoObjectTransformLocalToStorehouse(SMSportDetail sportDetail){
        SportVideoObject object = null;
        if (sportDetail != null) {
            List<SMSportVideoObject> localObjectList = sportDetail.getVideos();
            if (localObjectList != null) {
                object = new SportVideoObject();
                if(localObjectList.size()>=1 && localObjectList.get(0).getUrl() !=null){
                    object.setVideoUrl(localObjectList.get(0).getUrl());
                }
            }
        }
        return object;

    }

    /**
     * 任务的目标次数
     */
    public static int getTaskAmount(PHRPrescriptionType prescriptionType, PHRTaskObject phrTaskObject) {
        // The target count is read only for blood-sugar and blood-pressure tasks, and detail must
        // be non-null for them; every other type gives 0.
        int amount = 0;
        if (prescriptionType == PHRPrescriptionType.BLOODSUGAR) {
            amount = phrTaskObject.detail.getBloodSugarDetail().getAmount();
        } else if (prescriptionType == PHRPrescriptionType.BLOODPRESSURE) {
            amount = phrTaskObject.detail.getBloodPressureDetail().getAmount();
        }
        return amount;
    }

    /**
     * 日期集合排序
     */
    public static void dateListOfOrderly(List<Date> dateList){
        // Sorts the caller's list in place, so callers see the reordered list.
        if(dateList.size()!=0) {
            Collections.sort(dateList);
        }
    }

    /**
     * 日期集合是否有连续日期
     */
    public static boolean isContinuousDate(List<Date> dateList,int days){
        // The list is sorted first, so only neighbours need comparing. days counts adjacent
        // one-day gaps: for dates 1, 2, 3 and 5, the gaps 1-2 and 2-3 make the count 2, so days of
        // 2 is true and days of 3 is false. A days value of 0 or less is never reached and returns
        // false.
        boolean isContinuous = true;
        dateListOfOrderly(dateList);
        int dateListSize  = dateList.size();
        int continuousDaysCount = 0; // 日期集合中连续的日期数
        for (int index = 0; index < dateListSize; index++){
            Date date = dateList.get(index);
            if(index + 1 < dateListSize){
                Date tempDate = dateList.get(index+1);
                // Any gap other than exactly one day resets the run, which includes a duplicate
                // date with a gap of 0.
                if(1 == dateDiff(date, tempDate)){
                    continuousDaysCount++;
                    if(days == continuousDaysCount){
                        return isContinuous;
                    }
                }else{
                    continuousDaysCount = 0;
                }
            }
        }
        return false;
    }

    /**
     * 日期相差
     */
    public static int dateDiff(Date fromDate, Date toDate){
        // Whole days between the two dates, truncated toward zero: 36 hours apart gives 1, and 23
        // hours gives 0. The result is negative when toDate is earlier.
        return (int)((toDate.getTime() - fromDate.getTime()) / (24 * 60 * 60 * 1000));
    }

    /**
     * 查询指定周的血糖记录结果，并根据日期将结果存储到MAP集合
     */
    public static Map<String,List<BGMBloodSugarPeriod>> getBloodGlucoseWeekForHealthRecords(BGMBloodglucoseRecordService bloodGlucoseService, int year, int week) {
        List<BGMBloodGlucoseObject> hrBloodGlucoseWeekList = null;
        Map<String,List<BGMBloodSugarPeriod>> bloodGlucoseWeekMap = null;
        // Returns null when the service returns null, and an empty map when the week has no
        // records.
        hrBloodGlucoseWeekList = bloodGlucoseService.getBGMRecordsByWeek(year, week);
        if(hrBloodGlucoseWeekList != null){
            bloodGlucoseWeekMap = new HashMap<String, List<BGMBloodSugarPeriod>>();
            for(BGMBloodGlucoseObject object : hrBloodGlucoseWeekList){
                // The key is the text before the first space of the collection time, meaning the
                // date part; every record with the same date is added to one list, duplicates
                // included.
                String collectionTime = object.getCollectionTime().split("[ ]")[0];
                BGMBloodSugarPeriod period = object.getBloodsugarPeriod();
                List<BGMBloodSugarPeriod> valueList;
                if(bloodGlucoseWeekMap.get(collectionTime) == null){
                    valueList = new ArrayList<BGMBloodSugarPeriod>();
                }else {
                    valueList = bloodGlucoseWeekMap.get(collectionTime);
                }
                valueList.add(period);
                bloodGlucoseWeekMap.put(collectionTime, valueList);
            }
        }
        return bloodGlucoseWeekMap;
    }

    /**
     * 查询指定周的血压记录结果，并根据日期将结果存储到MAP集合
     */
    public static Map<String,List<String>> getBloodPressureWeekForHealthRecords(BGPBloodPressureService bloodPressuresService, int year, int week) {
        List<BGPBloodPressureObject> bloodPressureWeekList = null;
        Map<String,List<String>> bloodPressureWeekMap = null;
        bloodPressureWeekList = bloodPressuresService.getBPMRecordsByWeek(year, week);
        if(bloodPressureWeekList != null){
            bloodPressureWeekMap = new HashMap<String, List<String>>();
            for(BGPBloodPressureObject object : bloodPressureWeekList){
                // Each collection time must contain a space, because index 1 is read directly; the
                // time part is stored and later compared as plain text with the task's timing
                // strings.
                String collectionTime = object.getCollectionTime().split("[ ]")[0];
                String time = object.getCollectionTime().split("[ ]")[1];
                List<String> valueList;
                if(bloodPressureWeekMap.get(collectionTime) == null){
                    valueList = new ArrayList<String>();
                }else {
                    valueList = bloodPressureWeekMap.get(collectionTime);
                }
                valueList.add(time);
                bloodPressureWeekMap.put(collectionTime, valueList);
            }
        }
        return bloodPressureWeekMap;
    }

    /**
     * 获取血糖的状态
     */
    @SuppressLint("SimpleDateFormat")
    public static PHRTaskStatus getBloodSugarStatus(PHRTaskObject phrTaskObject, Map<String,List<BGMBloodSugarPeriod>> bloodGlucoseWeekMap) {
        // A date counts as completed once every period in the task's period list has been measured
        // on it. After each date, a DAY task finishes when the completed count equals amount; a
        // continuous task also needs those dates to be consecutive. A null map, or an amount that
        // is never matched, gives INGORE.
        SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        List<Date> dateList = new ArrayList<>();
        List<BGMBloodSugarPeriod> periodList = phrTaskObject.detail.getBloodSugarDetail().getPeriod();
        int amount = phrTaskObject.detail.getBloodSugarDetail().getAmount();
        BGMBloodSugarType type = phrTaskObject.detail.getBloodSugarDetail().getType();
        int completions = 0;
        if(bloodGlucoseWeekMap !=null){
            Set<String> keySet = bloodGlucoseWeekMap.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                List<BGMBloodSugarPeriod> valuePeriodList = bloodGlucoseWeekMap.get(key);
                List<BGMBloodSugarPeriod> tempPeriodList = new ArrayList<>();
                // tempPeriodList collects the distinct required periods seen on this date. Because
                // a period is added only if absent, a date can complete at most once, so
                // completions rises by at most one per key.
                for(BGMBloodSugarPeriod valuePeriod : valuePeriodList) {
                    for (BGMBloodSugarPeriod bloodSugarPeriod : periodList) {
                        // Periods are matched by reference equality. With an empty task period
                        // list nothing is ever added, so no date completes.
                        if (valuePeriod == bloodSugarPeriod && isBloodSugarNoRepeat(valuePeriod,tempPeriodList)) {
                            tempPeriodList.add(bloodSugarPeriod);
                            // The date is recorded the moment the last missing period is seen. A
                            // key that fails to parse is still counted in completions but is left
                            // out of dateList.
                            if(tempPeriodList.size() == periodList.size()){
                                try {
                                    dateList.add(sDateFormat.parse(key));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                completions++;
                                break;
                            }
                        }
                    }
                }
                // The check runs after every date, and map order is arbitrary. With amount of 0
                // and a non-empty map, the first check already gives FINISH.
                if(BGMBloodSugarType.DAY == type){
                    if(completions  == amount){
                        return PHRTaskStatus.FINISH;
                    }
                }else if(BGMBloodSugarType.DAY_CONTINUOUS == type){
                    // isContinuousDate counts consecutive pairs, so amount dates give amount-1
                    // pairs; a single day is continuous by itself.
                    if(completions == amount && (amount <= 1 || isContinuousDate(dateList,amount - 1))){
                        return PHRTaskStatus.FINISH;
                    }
                }
            }
        }else{
            return PHRTaskStatus.INGORE;
        }
        return PHRTaskStatus.INGORE;
    }

    /**
     * 获取血压的状态
     */
    @SuppressLint("SimpleDateFormat")
    public static PHRTaskStatus getBloodPressureStatus(PHRTaskObject phrTaskObject, Map<String,List<String>> bloodPressureWeekMap) {
        // Works like getBloodSugarStatus, but matches measurement time strings against the task's
        // timing list using equals, so the formats have to be identical.
        SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        List<Date> dateList = new ArrayList<>();
        List<String> timeList = phrTaskObject.detail.getBloodPressureDetail().getTiming();
        int amount = phrTaskObject.detail.getBloodPressureDetail().getAmount();
        BGPBloodPressureType type = phrTaskObject.detail.getBloodPressureDetail().getType();
        int completions = 0;
        if(bloodPressureWeekMap !=null){
            Set<String> keySet = bloodPressureWeekMap.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                List<String> valueTimeList = bloodPressureWeekMap.get(key);
                List<String> tempTimeList = new ArrayList<>();
                // Despite its name, valuePeriod is a recorded time string for this date; each
                // required time is collected once, so a date completes at most once.
                for(String valuePeriod : valueTimeList) {
                    for (String bloodSugarTime : timeList) {
                        if (valuePeriod.equals(bloodSugarTime) && isBloodPressureNoRepeat(bloodSugarTime,tempTimeList)) {
                            tempTimeList.add(bloodSugarTime);
                            if(tempTimeList.size() == timeList.size()){
                                try {
                                    dateList.add(sDateFormat.parse(key));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                completions++;
                                break;
                            }
                        }
                    }
                }
                if(BGPBloodPressureType.DAY == type){
                    if(completions  == amount){
                        return PHRTaskStatus.FINISH;
                    }
                }else if(BGPBloodPressureType.DAY_CONTINUOUS == type){
                    if(completions == amount && (amount <= 1 || isContinuousDate(dateList,amount - 1))){
                        return PHRTaskStatus.FINISH;
                    }
                }
            }
        }else{
            return PHRTaskStatus.INGORE;
        }
        return PHRTaskStatus.INGORE;
    }

    /**
     * 判断记录是否有相同时段的
     */
    public static boolean isBloodSugarNoRepeat(BGMBloodSugarPeriod period,List<BGMBloodSugarPeriod> periodList){
        // True when the item is not yet in the list; List.indexOf compares with equals.
        int index =periodList.indexOf(period);
        return (index < 0 ? true : false);
    }

    /**
     * 判断记录是否有相同的时间
     */
    public static boolean isBloodPressureNoRepeat(String time, List<String> timeList){
        int index =timeList.indexOf(time);
        return (index < 0 ? true : false);
    }

    /**
     * 通过日期获取周数
     */
    @SuppressLint("SimpleDateFormat")
    public static int getWeekByDate(String day) {
        // Weeks start on Monday. How the first week of the year is counted still follows the
        // default locale's Calendar settings. A date string that does not parse as yyyy-MM-dd
        // returns -1.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = null;
        try {
            Date date = format.parse(day);
            calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }

        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
}
