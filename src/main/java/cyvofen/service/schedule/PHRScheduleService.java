package cyvofen.service.schedule;

import java.util.Date;
import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.schedule.support.PHRScheduleSupport;

/**
 * 与时间表相关的服务
 * 
 */
@ServiceSupport(support = PHRScheduleSupport.class)
public interface PHRScheduleService extends XKRelativeService {

    /**
     * 根据时间表的id获取特定的时间表对象
     * 
     * @param scheduleId 时间表id
     * @return 时间表对象
     */
    public PHRScheduleObject getScheduleByScheduleId(String scheduleId);
    
    /**
     * 根据处方id获取时间表
     * @param prescriptionId 处方id
     * @return 处方对应的PHRScheduleObject List
     */
    public List<PHRScheduleObject> getScheduleByPrescriptionId(String prescriptionId);

    /**
     * 保存时间表对象
     * 
     * @param schedule 时间表
     */
    void setSchedule(PHRScheduleObject schedule);

    /**
     * 用于返回该时间段内 处方对应的任务的数目
     * 
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param prescriptionId 处方id
     * @return 该时间段内，对应处方的任务的数目
     */
    public int getByDateBetweenPrescriptionIdNum(String startTime, String endTime, String prescriptionId);

    /**
     * 用于返回指定周内 处方对应的任务的数目
     * 
     * @param prescriptionId 处方id
     * @return 该时间段内，对应处方的任务的数目
     */
    public int getByWeekBetweenPrescriptionIdNum(String prescriptionId);

    /**
     * 
     * @param scheduleList 需要删除的时间表
     */
    void deleteSchedule(List<PHRScheduleObject> scheduleList);
    
    /**
     * 根据处方ID删除时间表列表
     * 
     * @param prescriptionId 处方ID
     */
    public void deleteScheduleByPrescriptionId(String prescriptionId);

    /**
     * 根据时间表的List集合判断对应的任务是否存在
     * 
     * @param dateArray 日期集合
     * @return 返回所有处方对应的周任务表 没有则返回空的对象 并不是null
     */
    public List<PHRScheduleObject> getPHRScheduleObjectForWeek(String[] dateArray);

    /**
     * 根据时间表的List集合判断对应的任务是否存在
     * 
     * @param dateArray 日期 
     * @param dataType  处方对应的类型 如 营养 血压 血糖 中医 用药 运动 个人日程
     @return 返回类型为 任务 TYPE 对应的周任务表 没有则返回空的对象 并不是null
     */
    List<PHRScheduleObject> getPHRScheduleObjectForWeek(String[] dateArray, PHRPrescriptionType dataType);

    /**
     * 获取从创建处方日期到现在 如果现在日期大于等于 处方结束时间  获取间隔周数
     * 
     * @param nowDate 时间
     * @return  间隔周数 周数小于规定时间 则获得间隔时间的周数 大于等于规定时间 获得规定时间段内周数
     */
    public int getBeginToNowWeekNum(String nowDate);

    /**
     * 获取从创建处方日期到现在 如果现在日期大于等于 处方结束时间  获取间隔周数
     * 
     * @param nowDate
     * @param prescriptionType
     * @return 间隔周数 周数小于规定时间 则获得间隔时间的周数 大于等于规定时间 获得规定时间段内周数
     */
    public int getBeginToNowWeekNumForType(String nowDate, PHRPrescriptionType prescriptionType);

    /**
     * 根据处方id获取指定日期内的时间表
     * 
     * @param dateArray 日期集合
     * @param prescriptionId 处方id
     * @return 时间表集合
     */
    List<PHRScheduleObject> getPHRScheduleObjectForWeek(String[] dateArray, String prescriptionId);
 
    /**
     * 用于获取最近七天日程信息
     * 
     * @return 返回从昨日开始往以前 获取七天的日程信息，（包括任务信息）
     */
    public List<PHRScheduleObject> getSchedulesByNearly7DaysOfAllType(Date dateYesterday);
}
