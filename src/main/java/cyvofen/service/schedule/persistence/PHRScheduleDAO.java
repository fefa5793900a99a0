package cyvofen.service.schedule.persistence;

import java.util.Date;
import java.util.List;
import java.util.Map;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.persistence.sqlite.PHRScheduleSqlite;

/**
 * 时间表服务DAO接口
 * 
 */
@DaoSqlite(support = PHRScheduleSqlite.class)
public interface PHRScheduleDAO extends XKRelativeDAO{

    /**
     * 批量删除本地操作列表
     * 
     * @param ids 操作id
     */
    public void deleteOperations(String... ids);

    /**
     * 统计时间段内 该处方相对应的任务数量
     * 
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param prescriptionId 处方id
     * @return 任务数量
     */
    public int getByDateBetweenPrescriptionIdNum(String startTime, String endTime, String prescriptionId);

    /**
     * 批量保存时间表
     * 
     * @param scheduleList 时间表
     */
	public void saveSchedules(List<PHRScheduleObject> scheduleList);

    /**
     * 保存时间表及同步操作
     * 
     * @param relativePhrCode 关联信息
     * @param scheduleList 时间表
     * @param needSyncOperation 是否生成同步操作
     */
    void saveScheduleWithSyncOperation(String relativePhrCode, List<PHRScheduleObject> scheduleList,
            boolean needSyncOperation);

    /**
     * 保存时间表对象
     * 
     * @param scheduleList 时间表
     */
    public void setSchedule(PHRScheduleObject scheduleList);

    /**
     * 更新时间表对象
     * 
     * @param schedule 时间表
     */
    void modifySchedule(PHRScheduleObject schedule);

    /**
     * 根据type获取时间表数据
     * 
     * @param prescriptionId 处方id
     * @param type (时间表对象中的类型 比如营养 中医 血糖 血压 运动 个人日程)
     * @return 时间表
     */
    public List<PHRScheduleObject> getScheduleByType(String prescriptionId, PHRPrescriptionType type);

    /**
     * 获取已经最后同步的操作的时间表id
     * 
     * @param prescriptionIds(传入的集合举例
     *            为 营养知识提醒： xxx ， xxx， xxx)
     * @param prescriptionId(传入的prescriptionId可以是营养，也可以是xxx、xxx、xxx)
     * @return 时间表id
     */
    public Map<String, List<PHRScheduleObject>> getPHRScheduleObjectForDateByPrescriptionId(String[] prescriptionIds,
            String prescriptionId);

    /**
     * 获取有效时间起始
     * 
     * @param prescriptionId 处方id
     * @return 时间表
     */
    public List<PHRScheduleObject> getFeatureSchedule(String prescriptionId);

    /**
     * 获取大于有效开始时间的时间表
     * 
     * @param prescriptionId 处方id
     * @param beginTime 有效开始时间
     * @return 该时间点之后的所有时间表
     */
    public List<PHRScheduleObject> getFeatureSchedule(String prescriptionId, String beginTime);

    /**
     * 删除时间表根据处方ID
     * 
     * @param prescriptionId 处方id
     */
    public void deleteScheduleWithPrescriptionId(String prescriptionId);

    /**
     * 重置删除时队同步操作做处理
     * 
     * @param scheduleId 时间表id
     */
    public void deleteScheduleWhenReset(String scheduleId);

    /**
     * 获取除个人日程外，全部的时间表
     * 
     * @return 时间表集合
     */
    List<PHRScheduleObject> getPHRScheduleObjectForWeek(String[] dateArray);

    /**
     * 获取单个处方的时间集合
     * 
     * @param dateArray 传入时间 该时间的七天内的时间list
     * @param prescriptionType 处方类型
     * @return 时间表集合
     */
    List<PHRScheduleObject> getPHRScheduleObjectForWeek(String[] dateArray, PHRPrescriptionType prescriptionType);

    /**
     * 获取从创建处方日期到现在 如果现在日期大于等于 处方结束时间 获取间隔周数
     * 
     * @param nowDate 时间
     * @return
     */
    public int getBeginToNowWeekNum(String nowDate);

    /**
     * 获取从创建处方日期到现在 如果现在日期大于等于 处方结束时间 获取间隔周数
     * 
     * @param nowDate 时间
     * @param prescriptionType 处方类型
     * @return
     */
    public int getBeginToNowWeekNumForType(String nowDate, PHRPrescriptionType prescriptionType);

    /**
     * 获取除个人日程外，全部的时间表 根据处方id
     * 
     * @param dateArray
     * @param prescriptionId
     * @return
     */
    List<PHRScheduleObject> getPHRScheduleObjectForWeekByPrescriptionId(String[] dateArray, String prescriptionId);

    /**
     * 根据时间表id获取时间表对象
     * 
     * @param scheduleId 时间表id
     * @return 时间表对象
     */
    PHRScheduleObject getScheduleByScheduleId(String scheduleId);

    /**
     * 保存时间表及同步操作
     * 
     * @param scheduleList 时间表
     */
    public void saveScheduleWithSyncOperation(PHRScheduleObject scheduleList);

    /**
     * 根据处方ID获取时间表列表
     * 
     * @param prescriptionId 处方id
     * @return 时间表list
     */
    public List<PHRScheduleObject> getScheduleByPrescriptionId(String prescriptionId);

    /**
     * 获取需要同步的记录
     */
    public List<PHRScheduleObject> getSyncObjects();

    /**
     * 获取全部的周任务表，用于生成任务数据使用
     * 
     * @param yesterday 获取从昨天开始 往以前的七天日程信息
     */
    public List<PHRScheduleObject> getSchedulesByNearly7DaysOfAllType(Date yesterday);
    
    /**
     * 删除时间表
     * @param scheduleId 时间表ID
     */
    public void deleteSchedule(String scheduleId);
}
