/*
 * Declares the height and weight record operations for a user identified by phrCode: adding,
 * updating, deleting and reading records, with list reads grouped into year-and-week buckets. The
 * ServiceSupport annotation links it to HWMHeightWeightSupport. Deletion reports back through a
 * Callback, and batch adds report through an OnFinishSavingListener.
 */
package cyvofen.service.heightweight;

import java.util.List;
import java.util.Map;

import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.heightweight.support.HWMHeightWeightSupport;

/**
 * Summary:用户身高体重管理的接口定义
 */
@ServiceSupport(support = HWMHeightWeightSupport.class)
public interface HWHeightWeightService extends XKRelativeService {

    /**
     * 更新一条身高体重信息
     *
     * @param heightWeightRecord 身高体重信息
     */
    void updateHeightWeightRecordInfo(HWMHeightWeightObject heightWeightRecord);

    /**
     * 获取某一用户身高体重信息
     *
     * @param phrCode 用户phrCode
     * @return 按年和周分组的身高体重记录
     */
    Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> getHeightWeightRecordInfo(String phrCode, int startIndex, int dataNumEveryTime);

    /**
     * Range form of the grouped read. The window comes from SearchArgs instead of an offset and
     * page size, and the result uses the same year-and-week keys.
     */
    Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> getHeightWeightRecordInfo(String phrCode, SearchArgs searchArgs);

    HWMHeightWeightObject getRecordById(String recordId);

    /**
     * Counts stored height and weight records; unlike the other reads it takes no phrCode.
     */
    int getHeightWeightRecordCount();

    /**
     * 获取最新的一条身高体重记录
     */
    HWMHeightWeightObject getLatelyRecord(String phrCode);

    /**
     * 删除一个身高体重记录
     *
     * @param heightWeightObject
     */
    void deleteHeightWeightRecordInfo(Callback<Void> callback, HWMHeightWeightObject heightWeightObject);

    /**
     * 新增若干条身高体重记录。
     * <p>
     * 如果记录的“recordId”字段无值时，新增，否则替换
     */
    void addHeightWeightRecordInfo(List<HWMHeightWeightObject> heightWeightList, OnFinishSavingListener callback);

    /**
     * 根据年和周取得身高体重信息
     *
     * @param weekOfYear 所在周
     * @return list 返回结果集
     */
    List<HWMHeightWeightObject> getHeightWeightRecordsByWeek(int year, int weekOfYear);

}
