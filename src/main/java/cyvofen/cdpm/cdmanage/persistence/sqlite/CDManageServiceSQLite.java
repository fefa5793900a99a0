/*
 * Stores and reads one service's detail in the user database, keyed by service_id, and tracks this
 * table's last sync time through the XKRelativeSQLiteSupport helpers.
 */
package cyvofen.cdpm.cdmanage.persistence.sqlite;

import java.util.List;

import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.cdmanage.persistence.CDManageServiceDao;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;

public class CDManageServiceSQLite extends XKRelativeSQLiteSupport implements CDManageServiceDao{

    public CDManageServiceSQLite(){
        super(XKBaseSQLiteSupport.DatabaseCategory.USER);
    }

    /**
     * The table name fills both table arguments of the base method, matching setLastSyncTime
     * below.
     */
    @Override
    public String getLastSyncTime(String relativePhrCode){
        return this.getLastSyncTime(relativePhrCode, CDManageServiceSQL.TABLE_NAME, CDManageServiceSQL.TABLE_NAME);
    }

    @Override
    public void setLastSyncTime(String relativePhrCode, String lastSyncTime){
        this.setLastSyncTime(relativePhrCode, CDManageServiceSQL.TABLE_NAME, CDManageServiceSQL.TABLE_NAME, lastSyncTime);
    }

    /**
     * Returns the first matching row, or null when nothing matches; with duplicate service_ids the
     * row chosen is not fixed.
     */
    @Override
    public ServiceDetailObject getServiceDetailByServiceID(String serviceID) {
        List<ServiceDetailObject> result = this.select(ServiceDetailObject.class,
                CDManageServiceSQL.TABLE_NAME, null, CDManageServiceSQL.CHRONIC_DISEASE_SERVICE_SERVICE_ID + "=?",
                new String[]{serviceID}, null);
        if (null != result && 0 != result.size()){
            return result.get(0);
        }
        else {
            return null;
        }
    }

    @Override
    public void updateServiceDetail(ServiceDetailObject serviceDetailObject){
        // Upserts with service_id as the match column, so saving a service again replaces its
        // stored row.
        insertOrUpdate(serviceDetailObject, CDManageServiceSQL.CHRONIC_DISEASE_SERVICE_SERVICE_ID);
    }
}
