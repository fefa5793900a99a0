/*
 * Declares storage for ServiceDetailObject: read one back by service id and write one.
 * CDManageServiceSQLite is named as its backing class.
 */
package cyvofen.cdpm.cdmanage.persistence;

import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.cdmanage.persistence.sqlite.CDManageServiceSQLite;
import cyvofen.service.common.sqlite.DaoSqlite;

@DaoSqlite(support = CDManageServiceSQLite.class)
public interface CDManageServiceDao {

	public ServiceDetailObject getServiceDetailByServiceID(String serviceId);
	public void updateServiceDetail(ServiceDetailObject serviceDetail);

}
