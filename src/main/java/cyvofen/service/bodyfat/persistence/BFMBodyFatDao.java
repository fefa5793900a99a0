package cyvofen.service.bodyfat.persistence;

import java.util.List;
import java.util.Map;

import cyvofen.service.bloodoxygen.YearAndWeekObject;
import cyvofen.service.bodyfat.BFMBodyFatObject;
import cyvofen.service.bodyfat.persistence.sqlite.BFMBodyFatSQLite;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;

/**
 * The annotation names BFMBodyFatSQLite as the SQLite implementation that backs this DAO, so any
 * method added here must also be implemented there.
 */
@DaoSqlite(support = BFMBodyFatSQLite.class)
public interface BFMBodyFatDao extends XKRelativeDAO {

    /**
     * 插入体脂记录
     *
     * @param userId
     * @param bodyFatList
     * @param withSyncOption
     */
    public void addBodyFatRecordInfo(String userId, List<BFMBodyFatObject> bodyFatList, boolean withSyncOption);

    /**
     * 更新体脂记录
     *
     * @param bodyFatObject
     */
    public void updateBodyFatRecordInfo(BFMBodyFatObject bodyFatObject);

    /**
     * 分页获取体脂信息
     *
     * @param startIndex
     * @param dataNumEveryTime
     * @return
     */
    Map<YearAndWeekObject, List<BFMBodyFatObject>> getBodyFatRecordInfo(String phrCode, int startIndex, int dataNumEveryTime);

    /**
     * 获取数据表中体脂信息条数
     *
     * @return
     */
    public int getBodyFatRecordCount();

    /**
     * 根据ID查询体脂记录
     *
     * @param bodyFatID
     * @return
     */
    public BFMBodyFatObject getRecordById(String bodyFatID);

    /**
     * 根据日期区间返回不同年不同星期的记录集合
     *
     * @param urserId
     * @param searchArgs
     * @return
     */
    Map<YearAndWeekObject, List<BFMBodyFatObject>> getBodyFatRecordInfo(String urserId, SearchArgs searchArgs);

    /**
     * 获取体脂没上传成功的记录
     *
     * @return
     */
    public List<BFMBodyFatObject> getSynchorizedRecord();

    /**
     * 删除体脂记录的同步操作
     *
     * @param id
     */
    public void deleteSynchorizedRecord(String id);

    /**
     * 获取用户最近一条体脂数据
     *
     * @param caregiverCode
     * @return
     */
    public BFMBodyFatObject getLatelyRecord(String caregiverCode);
}
