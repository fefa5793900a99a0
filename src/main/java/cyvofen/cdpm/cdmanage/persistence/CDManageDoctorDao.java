/*
 * Declares the doctor-list store: paged reads filtered by service type, a bulk update of a list,
 * lookup by doctor name, and removal of all rows. CDManageDoctorSQLite is named as its backing
 * class.
 */
package cyvofen.cdpm.cdmanage.persistence;

import java.util.List;

import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.cdmanage.persistence.sqlite.CDManageDoctorSQLite;
import cyvofen.service.common.sqlite.DaoSqlite;

@DaoSqlite(support = CDManageDoctorSQLite.class)
public interface CDManageDoctorDao {
	public List<CDManageDoctorObject> getCDManageDoctorListByPageAndCountWithServicetype(int page, int count, String serviceType);
	public void updateCDManageDoctorList(List<CDManageDoctorObject> doctorList);
	public List<CDManageDoctorObject> getDocterInfoByDoctorName(String doctorName);
	public void removeAllBeans();
	
}
