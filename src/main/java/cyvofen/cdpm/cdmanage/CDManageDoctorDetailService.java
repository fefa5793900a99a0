/*
 * Declares the doctor-detail service: one call refreshes a doctor's details from the server and
 * the other returns the stored DoctorDetailObject for a doctor id. Both take the doctor id as a
 * String.
 */
package cyvofen.cdpm.cdmanage;

import cyvofen.cdpm.cdmanage.entity.DoctorDetailObject;
import cyvofen.cdpm.cdmanage.support.CDManageDoctorDetailSupport;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;

/**
 * Names CDManageDoctorDetailSupport as the support class for this contract.
 */
@ServiceSupport(support = CDManageDoctorDetailSupport.class)
public interface CDManageDoctorDetailService extends XKRelativeService {

	/**
	 * 从服务端获取特定医生的信息
	 */
	public void updateDoctorDetail(String doctorId);
	/**
	 * 从数据库中取慢病管理中的医生信息
	 */
	public DoctorDetailObject getDoctorDetailByID(String doctorId);
}
