/*
 * Declares storage for DoctorDetailObject: read one back by doctor id and write one.
 * CDManageDoctorDetailSQLite is named as its backing class.
 */
package cyvofen.cdpm.cdmanage.persistence;

import cyvofen.cdpm.cdmanage.entity.DoctorDetailObject;
import cyvofen.cdpm.cdmanage.persistence.sqlite.CDManageDoctorDetailSQLite;
import cyvofen.service.common.sqlite.DaoSqlite;

@DaoSqlite(support = CDManageDoctorDetailSQLite.class)
public interface CDManageDoctorDetailDao {
	public DoctorDetailObject getDoctorDetailByDoctorID(String doctorId);
	public void updateDoctorDetail(DoctorDetailObject doctorDetail);

}
