/*
 * Consultation service contract covering consultant details (read directly or through a callback),
 * lookup by id, doctor-list refresh and listing, and consultation data returned as JSON. Its
 * annotation names XKConsultationSupport as the support class.
 */
package cyvofen.service.consultation;

import java.util.List;

import org.json.JSONObject;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.consultation.entity.XKDoctorListObject;
import cyvofen.service.consultation.support.XKConsultationSupport;

@ServiceSupport(support = XKConsultationSupport.class)
public interface XKConsultationService extends XKSynchronizeService {
	
	/**
	 * Login role codes: 0 marks a doctor and 1 marks a patient.
	 */
	public static final int LANDING_ROLES_IS_DOCTOR = 0;
	public static final int LANDING_ROLES_IS_PATIENT = 1;

	public XKConsultantObject getConsultantDetailInfo();

	/**
	 * Asynchronous variant that delivers results through the callback's two methods instead of a
	 * return value.
	 */
	public void getConsultantDetailInfo(
			InterfaceAsynchronousUpdateCallback<XKConsultantObject> callback);

	/**
	 * Looks up a single consultant by the id passed in.
	 */
	public XKConsultantObject getConsultantObject(String consultantId);

	/**
	 * 获取康健的doctorCode
	 */
	public String getKangDoctorId();
	
	/**
	 * 更新医生列表
	 */
	public void updateDoctor();
	
	public List<XKConsultantObject> getDoctorList(); 
	
	public List<XKConsultantObject> getMyDoctorList();

	/**
	 * 获取医生列表全部数据
	 * @return {@link XKDoctorListObject}
	 */
	public XKDoctorListObject getDoctorListWithRelationType(String accountCode);
	
	/**
	 * Returns consultation data as a JSONObject for the given phrcode and access token.
	 */
	public JSONObject getConsultation(String phrcode, String accToken);
	
}
