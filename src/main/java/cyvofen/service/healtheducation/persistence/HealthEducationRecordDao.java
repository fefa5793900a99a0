/*
 * Declares storage for health education records: adding records, reading a page of them grouped
 * into packages, and deleting everything.
 */
package cyvofen.service.healtheducation.persistence;

import java.util.List;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;
import cyvofen.service.healtheducation.HealthEducationPackage;
import cyvofen.service.healtheducation.HealthEducationRecordObject;
import cyvofen.service.healtheducation.persistence.sqlite.HealthEducationRecordSQLite;

/**
 * HealthEducationRecordSQLite, which implements this interface, is named as its SQLite backing.
 */
@DaoSqlite(support = HealthEducationRecordSQLite.class)
public interface HealthEducationRecordDao extends XKRelativeDAO {

    /**
     * When the flag is true, the SQLite implementation writes through its sync-operation helpers
     * instead of the plain insert helpers.
     */
    public void addHealthEducationInfo(List<HealthEducationRecordObject> bpList,
                                       boolean updateSyncAterAdd);

    public List<HealthEducationPackage> getHealthEducationRecordInfo(int startIndex, int dataNumEveryTime);

    public void deleteAllData();

}
