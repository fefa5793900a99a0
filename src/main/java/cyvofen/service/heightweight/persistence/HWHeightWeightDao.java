/*
 * Persistence contract for height and weight records. It covers writes, single-record lookups,
 * reads grouped into year-and-week buckets, and access to records that have sync operations
 * logged. The DaoSqlite annotation links it to HWHeightWeightSQLite, which stamps and writes the
 * records and answers the grouped reads.
 */
package cyvofen.service.heightweight.persistence;

import java.util.List;
import java.util.Map;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;
import cyvofen.service.heightweight.HWMHeightWeightObject;
import cyvofen.service.heightweight.HWMYearAndWeekObject;
import cyvofen.service.heightweight.persistence.sqlite.HWHeightWeightSQLite;

@DaoSqlite(support = HWHeightWeightSQLite.class)
public interface HWHeightWeightDao extends XKRelativeDAO {
    /**
     * In the SQLite implementation, isGeneralRecord chooses whether each write also logs a sync
     * operation. Records without a recordId are inserted; the others are inserted or replaced by
     * id.
     */
    void addHeightWeightRecordInfo(String fromPhrCode, List<HWMHeightWeightObject> heightWeightList,
                                   boolean isGeneralRecord);

    void updateHeightWeightRecordInfo(HWMHeightWeightObject heightWeightObject);

    HWMHeightWeightObject getRecordById(String recordId);

    List<HWMHeightWeightObject> getSyncHeightWeightRecord();

    void deleteHeightWeightRecordInfo(HWMHeightWeightObject heightWeightObject);

    public void deleteSynchorizedHWRecord(String id);

    public int getHeightWeightRecordCount();

    Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> getHeightWeightRecordInfo(String relativePhrCode,
                                                                                     int startIndex, int dataNumEveryTime);

    Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> getHeightWeightRecordInfo(String phrCode,
                                                                                     SearchArgs searchArgs);

    /**
     * 获取最新的一条身高体重记录
     */
    HWMHeightWeightObject getLatelyRecord(String phrCode);
}
