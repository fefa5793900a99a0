/*
 * Caches paged doctor lists in the user database and reads them back filtered by service type and
 * ordered by distance. Writes arrive one page at a time: the stored page is cleared and then the
 * new rows are upserted by id. Other methods clear the whole table, look doctors up by exact name,
 * and get or set this table's last sync time.
 */
package cyvofen.cdpm.cdmanage.persistence.sqlite;

import android.text.TextUtils;

import java.util.List;

import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.cdmanage.persistence.CDManageDoctorDao;
import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

public class CDManageDoctorSQLite extends XKRelativeSQLiteSupport implements CDManageDoctorDao{

    public CDManageDoctorSQLite() {
        super(XKBaseSQLiteSupport.DatabaseCategory.USER);
    }

    @Override
    public String getLastSyncTime(String relativePhrCode) {
        return this.getLastSyncTime(relativePhrCode, CDManageDoctorSQL.TABLE_NAME, CDManageDoctorSQL.TABLE_NAME);
    }

    @Override
    public void setLastSyncTime(String relativePhrCode, String lastSyncTime) {
        this.setLastSyncTime(relativePhrCode, CDManageDoctorSQL.TABLE_NAME, CDManageDoctorSQL.TABLE_NAME, lastSyncTime);
    }

    /**
     * Returns null, not an empty list, when count is 0 or service_type is empty. The page is
     * zero-based: with page 2 and count 10 the limit is "20,10", which skips 20 rows and returns
     * at most 10. The cast to REAL makes the distance order numeric rather than textual.
     */
    @Override
    public List<cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject> getCDManageDoctorListByPageAndCountWithServicetype(int page, int count, String service_type){
        List<CDManageDoctorObject> cdManageDoctorListByPageAndCount = null;
        Log.e("CDManageDoctor","load local data page="+page);
        if (0 != count && !TextUtils.isEmpty(service_type)){
            String limit = page * count + "," +count;
            cdManageDoctorListByPageAndCount = this.select(CDManageDoctorObject.class,
                    CDManageDoctorSQL.TABLE_NAME, null, CDManageDoctorSQL.CHRONIC_DISEASE_SERVICE_TYPE + "=?", new String[] { service_type }, "CAST(" + CDManageDoctorSQL.CHRONIC_DISEASE_DISTANCE + " AS REAL)", limit);
        }
        return cdManageDoctorListByPageAndCount;
    }

    @Override
    public void updateCDManageDoctorList(List<CDManageDoctorObject> cdManageHomeObject){
        if (null != cdManageHomeObject && 0 != cdManageHomeObject.size()){
            Log.e("CDManageDoctor","update local data page="+cdManageHomeObject.get(0).page);
            // Only the first element's page is used, so the rows are expected to share one page.
            // The delete clears old rows from that page that are missing from the new batch.
            this.delete(CDManageDoctorSQL.TABLE_NAME, CDManageDoctorSQL.CHRONIC_DISEASE_PAGE + "=?", cdManageHomeObject.get(0).page);
            // Upserts on the id column under the current user id taken from XKBaseThriftSupport.
            this.insertOrUpdateObjects(XKBaseThriftSupport.getUserId(), cdManageHomeObject, CDManageDoctorSQL.CHRONIC_DISEASE_RECORD_ID);
        }
    }

    @Override
    public void removeAllBeans() {
        // A null where clause removes every row in the table.
        this.delete(CDManageDoctorSQL.TABLE_NAME, null);
    }

    @Override
    public List<CDManageDoctorObject> getDocterInfoByDoctorName(String doctorName) {
        // Matches the name exactly and orders by the raw distance column, without the REAL cast
        // used in the paged query.
        return this.select(CDManageDoctorObject.class,
                CDManageDoctorSQL.TABLE_NAME, null, CDManageDoctorSQL.CHRONIC_DISEASE_DOCTOR_NAME + "=?", new String[]{doctorName}, CDManageDoctorSQL.CHRONIC_DISEASE_DISTANCE);
    }
}
