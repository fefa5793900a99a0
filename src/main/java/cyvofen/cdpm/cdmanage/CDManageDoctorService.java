/*
 * Declares the chronic-disease doctor-list service. It offers paged reads from local storage
 * filtered by service type, a city list, lookup by doctor name and removal of every stored doctor
 * row.
 */
package cyvofen.cdpm.cdmanage;

import java.util.List;

import cyvofen.cdpm.cdmanage.entity.CDManageCity;
import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.cdmanage.support.CDManageDoctorSupport;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;

@ServiceSupport(support = CDManageDoctorSupport.class)
public interface CDManageDoctorService extends XKRelativeService {
    
	/**
	 * 从数据库中取慢病管理中的医生信息
	 */
	public List<CDManageDoctorObject> getDoctorListWithPageAndCountFromDao(int page, int count, String serviceType);
	
	public List<CDManageCity> getCDManageCityList();
	
	/**
	 * Takes the same page, count and serviceType as the paged read, plus department, hospital,
	 * doctor-name and city filters.
	 */
	public void setParams(int page, int count, String serviceType, String departmentId,
			String hospitalId, String doctorName, CDManageCity city);
	
	public List<CDManageDoctorObject> getDoctorListByDoctorName(String doctorName);
	
	/**
	 * Clears all stored doctor rows in one call.
	 */
	public void removeAllBeanFromDB();

}
