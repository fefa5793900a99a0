/*
 * Service contract that returns the current consultant's details as an XKConsultantObject. Its
 * annotation names XKConsultantInformationSupport as the support class.
 */
package cyvofen.service.consultation;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.consultation.support.XKConsultantInformationSupport;

@ServiceSupport(support = XKConsultantInformationSupport.class)
public interface XKConsultantInformationService extends XKSynchronizeService {

	/**
	 * 获得当前的会诊医生的详情
	 */
	public XKConsultantObject getConsultantDetailInfo();

}
