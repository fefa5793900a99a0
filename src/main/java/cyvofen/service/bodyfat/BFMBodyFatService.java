/*
 * Declares the body-fat record service: lookups by id and latest record per phrCode, week-grouped
 * results keyed by YearAndWeekObject, a record count, batch add with a completion listener, and
 * single-record update. The ServiceSupport annotation names BFMBodyFatSupport as the implementing
 * class.
 */
package cyvofen.service.bodyfat;

import java.util.List;
import java.util.Map;

import cyvofen.service.bloodoxygen.YearAndWeekObject;
import cyvofen.service.bodyfat.support.BFMBodyFatSupport;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;

@ServiceSupport(support = BFMBodyFatSupport.class)
public interface BFMBodyFatService extends XKRelativeService {

    public BFMBodyFatObject getRecordById(String recordId);

    public BFMBodyFatObject getLatelyRecord(String phrCode);

    /**
     * 获取体脂记录
     */
    public Map<YearAndWeekObject, List<BFMBodyFatObject>> getBodyFatRecordInfo(
            String phrCode, int getDataForOneTime, int getDataForEveryTime);

    Map<YearAndWeekObject, List<BFMBodyFatObject>> getBodyFatRecordInfo(
            String phrCode, SearchArgs searchArgs);

    /**
     * 通过年和周获取体脂
     */
    List<BFMBodyFatObject> getBodyFatRecordsByWeek(int year,
                                                   int weekOfYear);

    public int getBodyFatRecordCount();

    void addBodyFatRecordInfo(List<BFMBodyFatObject> bfolist
            , OnFinishSavingListener listener);

    void updateBodyFatRecordInfo(BFMBodyFatObject bodyFatRecord);

}
