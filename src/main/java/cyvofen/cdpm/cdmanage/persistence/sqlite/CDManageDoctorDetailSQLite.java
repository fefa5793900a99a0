/*
 * Stores and reads one doctor's detail in the user database through the XKRelativeSQLiteSupport
 * helpers. Rows are keyed by doctor_id, and the last sync time is tracked under this table's name.
 */
package cyvofen.cdpm.cdmanage.persistence.sqlite;

import java.util.List;

import cyvofen.cdpm.cdmanage.entity.DoctorDetailObject;
import cyvofen.cdpm.cdmanage.persistence.CDManageDoctorDetailDao;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;

public class CDManageDoctorDetailSQLite extends XKRelativeSQLiteSupport implements CDManageDoctorDetailDao{

    /**
     * Selects the USER database category, so this table lives in the per-user store.
     */
    public CDManageDoctorDetailSQLite() {
        super(XKBaseSQLiteSupport.DatabaseCategory.USER);
    }

    /**
     * Passes the table name for both of the base method's table arguments, and setLastSyncTime
     * below does the same, so reads and writes hit the same sync entry.
     */
    @Override
    public String getLastSyncTime(String relativePhrCode) {
        return this.getLastSyncTime(relativePhrCode, CDManageDoctorDetailSQL.TABLE_NAME, CDManageDoctorDetailSQL.TABLE_NAME);
    }

    @Override
    public void setLastSyncTime(String relativePhrCode, String lastSyncTime) {
        this.setLastSyncTime(relativePhrCode, CDManageDoctorDetailSQL.TABLE_NAME, CDManageDoctorDetailSQL.TABLE_NAME, lastSyncTime);
    }


    /**
     * Returns the first matching row, or null when the select yields null or an empty list. No
     * order is given, so if several rows share a doctor_id, which one comes back is not fixed.
     */
    @Override
    public DoctorDetailObject getDoctorDetailByDoctorID(String doctorID) {
        List<DoctorDetailObject> result = this.select(DoctorDetailObject.class,
                CDManageDoctorDetailSQL.TABLE_NAME, null, CDManageDoctorDetailSQL.CHRONIC_DISEASE_DOCTOR_ID + "=?",
                new String[]{doctorID}, null);
        if (null != result && 0 != result.size()){
            return result.get(0);
        }
        else {
            return null;
        }
    }

    @Override
    public void updateDoctorDetail(DoctorDetailObject objects){
        // Uses doctor_id as the match column, so saving the same doctor again replaces that row
        // rather than adding another.
        insertOrUpdate(objects,CDManageDoctorDetailSQL.CHRONIC_DISEASE_DOCTOR_ID);
    }

}
