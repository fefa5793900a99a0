/*
 * Declares the storage operations for sport prescription records. Records are saved in batches
 * with a flag that tells where they came from. They are read back as maps keyed by
 * SMSportYearAndWeekObject, so callers get them grouped by year and week. Other operations update
 * single records and fetch one by id. The interface also lists records not yet uploaded and
 * deletes records once they are synchronized. It extends XKRelativeDAO, and its annotation ties it
 * to SMSportRecordSQLite.
 */
package cyvofen.service.sport.persistence;

import java.util.List;
import java.util.Map;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;
import cyvofen.service.sport.SMSportObject;
import cyvofen.service.sport.SMSportYearAndWeekObject;
import cyvofen.service.sport.persistence.sqlite.SMSportRecordSQLite;

@DaoSqlite(support = SMSportRecordSQLite.class)
public interface SMSportRecordDAO extends XKRelativeDAO {

    /**
     * 保存运动处方
     *
     * @param personPhrCode
     * @param sportObjectList
     * @param isSynchorized :true===来自app专项运动 || 健康运动
     *                      false===来院运动处方
     */
    void addSportRecordInfo(String personPhrCode, List<SMSportObject> sportObjectList, boolean isSynchorized);

    /**
     * Overload that takes no separate person code; isSynchorized has the same meaning as in the
     * three-argument form.
     */
    void addSportRecordInfo(List<SMSportObject> sportObjectList, boolean isSynchorized);

    /**
     * 获取运动记录表数据，并根据年度、周次  逆序查询，并分年、周分组
     */
    Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(int type, int subtype);

    /**
     * 获取运动记录表数据，并根据年度、周次  逆序查询，并分年、周分组
     */
    Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(String personPhrCode, int type, int subtype);

    /**
     * 更新运动处方
     *
     * @param sportObject
     */
    void updateSportRecordInfo(SMSportObject sportObject);

    /**
     * ************************************************************************************************************************
     * ************************************************************************************************************************
     * 										记录仪数据导入后的调用：
     * ************************************************************************************************************************
     * ************************************************************************************************************************
     */

    /**
     * 根据ID查询运动记录
     *
     * @param id
     */
    SMSportObject getSportObjectById(String id);

    /**
     * 根据手机号以及查询条件查询运动记录
     *
     * @param cellPhone
     * @param searchArgs
     */
    Map<SMSportYearAndWeekObject, List<SMSportObject>> getSportRecordInfo(String cellPhone, SearchArgs searchArgs);

    /**
     * 获取未上传至server的运动处方记录
     */
    List<SMSportObject> getSyncSportRecord();

    /**
     * 删除运动处方
     *
     * @param id
     */
    void deleteSynchorizedSportRecord(String id);

}
